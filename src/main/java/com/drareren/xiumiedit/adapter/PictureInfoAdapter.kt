/*
 * Fills each row view with the label and value entries of one map. A map without one of those keys
 * leaves that text empty.
 */
package com.drareren.xiumiedit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drareren.xiumiedit.R

/** The EXIF rows: each a map of "label" and "value". */
class PictureInfoAdapter(data: MutableList<HashMap<String, String>>) :
    BaseQuickAdapter<HashMap<String, String>, BaseViewHolder>(R.layout.item_picture_info, data) {
    override fun convert(holder: BaseViewHolder, item: HashMap<String, String>) {
        holder.setText(R.id.tvLabel, item["label"]).setText(R.id.tvValue, item["value"])
    }
}
