/*
 * Shows each saved work as a row with its title, date, size and duration, and a thumbnail that
 * Glide loads from its path. The texts are shown as stored, so a picture's empty duration appears
 * as an empty field.
 */
package com.drareren.xiumiedit.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.entity.ProductVideoInfo

class ProductInfoAdapter : BaseQuickAdapter<ProductVideoInfo, BaseViewHolder>(R.layout.item_product) {
    override fun convert(holder: BaseViewHolder, item: ProductVideoInfo) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_date, item.dateStr)
            .setText(R.id.tv_size, item.size)
            .setText(R.id.tv_duration, item.duration)
        Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.iv_thumb))
    }
}
