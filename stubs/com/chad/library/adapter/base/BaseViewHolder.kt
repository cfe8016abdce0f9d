package com.chad.library.adapter.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's view holder (not served here).
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A missing id throws NullPointerException here, whereas the library throws
     * IllegalStateException.
     */
    fun <T : View> getView(viewId: Int): T = itemView.findViewById<T>(viewId)!!

    fun setText(viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }
}
