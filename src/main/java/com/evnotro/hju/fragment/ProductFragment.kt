/*
 * Shows a three-column grid of ProductNameList rows from SQLdm.queryProductNameList. A tap leads
 * to that product's list screen only after a video ad closes. A click stores the row in
 * clickEntity and calls showVideoAd. fragmentAdClose then opens ProductListActivity with the
 * stored row's name and id.
 */
package com.evnotro.hju.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evnotro.hju.R
import com.evnotro.hju.activty.ProductListActivity
import com.evnotro.hju.ad.AdFragment
import com.evnotro.hju.adapter.ProductAdapter
import com.evnotro.hju.decoration.GridSpaceItemDecoration
import com.evnotro.hju.entity.ProductNameList
import com.evnotro.hju.util.SQLdm
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import android.view.View

class ProductFragment : AdFragment() {

    /**
     * Set by the click handler. It must be non-null before fragmentAdClose runs.
     */
    private var clickEntity: ProductNameList ?=null

    override val layoutId: Int = R.layout.fragment_tab3

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        view!!.findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("作品合集")
        val adapter = ProductAdapter(SQLdm.queryProductNameList())
        view!!.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(requireActivity(), 3)
        view!!.findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridSpaceItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(activity, 12),
                QMUIDisplayHelper.dp2px(activity, 12)
            )
        )

        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // The listener is attached after the adapter is set on the list. Taps only reach it once
        // this call has run.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                clickEntity = adapter.getItem(i) as ProductNameList
                showVideoAd()
            }

        })
    }

    override fun fragmentAdDialogClose() {
    }

    override fun fragmentAdClose() {
        // The launch is posted to the top bar so it runs on the UI thread. Both `!!` reads throw
        // NullPointerException if no row was clicked first.
        view!!.findViewById<QMUITopBarLayout>(R.id.topbar).post {
            ProductListActivity.show(
                requireContext(),
                clickEntity!!.name,
                clickEntity!!.id
            )
        }
    }
}
