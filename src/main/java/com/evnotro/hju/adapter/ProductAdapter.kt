/*
 * Binds the ProductNameList rows from the list passed in to item_product: name goes into tvTitle,
 * count into tvCount as text, and Glide loads img into the image view.
 */
package com.evnotro.hju.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnotro.hju.R
import com.evnotro.hju.entity.ProductNameList

class ProductAdapter(list: MutableList<ProductNameList>) :
    BaseQuickAdapter<ProductNameList, BaseViewHolder>(R.layout.item_product, list) {

    override fun convert(holder: BaseViewHolder, item: ProductNameList) {
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvCount, item.count)
        Glide.with(holder.itemView).load(item.img).into(holder.getView(R.id.img))
    }
}
