/*
 * Binds each FindEntity to item_find: its title goes into tvTitle, and Glide loads its img into
 * the img view.
 */
package com.evnotro.hju.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnotro.hju.R
import com.evnotro.hju.entity.FindEntity

class FindAdapter : BaseQuickAdapter<FindEntity, BaseViewHolder>(R.layout.item_find) {

    override fun convert(holder: BaseViewHolder, item: FindEntity) {
        holder.setText(R.id.tvTitle, item.title)
        Glide.with(holder.itemView).load(item.img).into(holder.getView(R.id.img))
    }
}
