/*
 * Binds the JieduEntity rows from the list given at construction to item_jiedu: title and desc are
 * set as text, and Glide loads img into the image view.
 */
package com.evnotro.hju.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnotro.hju.R
import com.evnotro.hju.entity.JieduEntity

class JieduAdapter(list: MutableList<JieduEntity>) :
    BaseQuickAdapter<JieduEntity, BaseViewHolder>(R.layout.item_jiedu, list) {

    override fun convert(holder: BaseViewHolder, item: JieduEntity) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvDesc, item.desc)
        Glide.with(holder.itemView).load(item.img).into(holder.getView(R.id.img))
    }
}
