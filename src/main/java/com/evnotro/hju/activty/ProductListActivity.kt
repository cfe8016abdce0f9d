/*
 * Shows a three-column grid of entries that SQLdm returns for the id in the intent, and opens
 * MovieDetailActivity with the tapped entry's href and title. Callers start it through show, which
 * puts in the "title" and "id" extras that init reads.
 */
package com.evnotro.hju.activty

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.evnotro.hju.R
import com.evnotro.hju.adapter.ProductListAdapter
import com.evnotro.hju.base.BaseActivity
import com.evnotro.hju.decoration.GridSpaceItemDecoration
import com.evnotro.hju.util.SQLdm
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_product_list.*
import org.jetbrains.anko.startActivity

class ProductListActivity : BaseActivity() {

    override fun init() {
        topbar.setTitle(intent.getStringExtra("title"))
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // If the intent has no "id" extra, the entries for id 1 are loaded instead.
        val adapter = ProductListAdapter(SQLdm.queryProductDetailList(intent.getLongExtra("id", 1)))
        list.layoutManager = GridLayoutManager(activity, 3)
        list.addItemDecoration(GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 12)))
        list.adapter = adapter
        // The position indexes the same list the adapter was built with.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            MovieDetailActivity.show(activity, data.href, data.title)
        }
        loadDialogAd()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_product_list
    }

    companion object {
        fun show(context: Context, title: String, id: Long){
            context.startActivity<ProductListActivity>("title" to title, "id" to id)
        }
    }

}
