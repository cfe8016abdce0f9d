/*
 * Shows a three-column grid of entries loaded from SQLdm.queryFindEntityList and opens a tapped
 * entry only after a video ad closes. A click stores the row index in clickPosition and calls
 * showVideoAd. When the base class later calls fragmentAdClose, the entry at that index is read
 * back from the adapter and passed to FindDetailActivity with its content and title. That index is
 * the only state shared between the click handler and the ad callback.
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
import com.evnotro.hju.adapter.FindAdapter
import com.evnotro.hju.decoration.GridSpaceItemDecoration
import com.evnotro.hju.util.SQLdm
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class HomeFragment : AdFragment() {

    override val layoutId: Int = R.layout.fragment_home_ui

    private lateinit var adapter: FindAdapter

    /**
     * Index into the adapter's list, set by each click. It stays 0 until the first click.
     */
    private var clickPosition = 0

    override fun fragmentAdDialogClose() {
    }

    override fun fragmentAdClose() {
        // The open is posted to the top bar's message queue, so it runs on the UI thread after the
        // current work has finished.
        view!!.findViewById<QMUITopBarLayout>(R.id.topbar).post {

            val itemEntity = adapter.getItem(clickPosition)
            FindDetailActivity.showDetail(
                requireActivity(),
                itemEntity.content,
                itemEntity.title
            )

        }
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        view!!.findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("韩剧资讯")
        adapter = FindAdapter()

        // The span count of 3 here must match the 3 given to GridSpaceItemDecoration, so the
        // spacing lines up with the columns.
        view!!.findViewById<RecyclerView>(R.id.list).layoutManager =
            GridLayoutManager(requireActivity(), 3)
        view!!.findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridSpaceItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(activity, 12),
                QMUIDisplayHelper.dp2px(activity, 12)
            )
        )

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                clickPosition = i
                showVideoAd()
            }

        })

        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter

        // The rows are filled last, after the adapter and its click listener are attached to the
        // list.
        adapter.setNewInstance(SQLdm.queryFindEntityList())
    }
}
