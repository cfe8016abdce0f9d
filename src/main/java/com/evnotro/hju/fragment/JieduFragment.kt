/*
 * Shows a one-column list of JieduEntity rows from SQLdm.queryJieduEntityList and opens a tapped
 * row only after a video ad closes. A click keeps the row object itself in clickEntity and calls
 * showVideoAd. fragmentAdClose then passes that row's content and title to FindDetailActivity.
 * Unlike the other tabs, it also calls loadDialogAd once the list is set up.
 */
package com.evnotro.hju.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evnotro.hju.R
import com.evnotro.hju.activty.FindDetailActivity
import com.evnotro.hju.ad.AdFragment
import com.evnotro.hju.adapter.JieduAdapter
import com.evnotro.hju.decoration.GridSpaceItemDecoration
import com.evnotro.hju.entity.JieduEntity
import com.evnotro.hju.util.SQLdm
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class JieduFragment : AdFragment() {

    /**
     * Null until the first click. The value is the row object itself rather than its index, so it
     * does not depend on the adapter's positions.
     */
    private var clickEntity: JieduEntity ?=null

    override val layoutId: Int = R.layout.fragment_tab2
    override fun fragmentAdDialogClose() {
    }

    override fun fragmentAdClose() {
        view!!.findViewById<QMUITopBarLayout>(R.id.topbar).post {
            // If no row has been clicked, nothing is opened.
            clickEntity?.apply {
                FindDetailActivity.showDetail(
                    requireActivity(),
                    content,
                    title
                )
            }

        }
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        view!!.findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("精彩解读")
        val adapter = JieduAdapter(SQLdm.queryJieduEntityList())
        // One span gives a single-column list. The decoration gets the same count, with 20 dp and
        // 12 dp spacing values.
        view!!.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(requireActivity(), 1)
        view!!.findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridSpaceItemDecoration(
                1,
                QMUIDisplayHelper.dp2px(activity, 20),
                QMUIDisplayHelper.dp2px(activity, 12)
            )
        )

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                clickEntity = adapter.getItem(i) as JieduEntity
                showVideoAd()
            }

        })

        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Runs after the adapter is attached, so the list is already built when the dialog ad is
        // requested.
        loadDialogAd()
    }
}
