/*
 * Binds the ProductDetailList rows from the list passed in to item_product_list: title, zhuyan and
 * jishu go into their three text views, and Glide loads img into the recycled image view,
 * replacing any earlier load on it.
 */
package com.evnotro.hju.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnotro.hju.R
import com.evnotro.hju.entity.ProductDetailList

class ProductListAdapter(list: MutableList<ProductDetailList>) :
    BaseQuickAdapter<ProductDetailList, BaseViewHolder>(R.layout.item_product_list, list) {

    override fun convert(holder: BaseViewHolder, item: ProductDetailList) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvZhuyan, item.zhuyan)
            .setText(R.id.tvJishu, item.jishu)
        Glide.with(holder.itemView).load(item.img).into(holder.getView(R.id.img))
    }
}
