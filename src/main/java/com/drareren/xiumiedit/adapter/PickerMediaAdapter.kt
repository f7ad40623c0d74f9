/*
 * Binds each media item of data to a grid cell with a thumbnail and a check mark. The selection is
 * kept in selectData, and each change or refusal is reported through listener.
 */
package com.drareren.xiumiedit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.entity.MediaModel

/**
 * The picker's grid: a tap selects or unselects a media, up to selectMax of them.
 */
class PickerMediaAdapter(private val data: ArrayList<MediaModel>, selectData: ArrayList<MediaModel>?) :
    RecyclerView.Adapter<PickerMediaAdapter.ViewHolder>() {
    var selectMax = 1
    var listener: Listener? = null
    /**
     * A list passed in is used as it is, not copied, so the caller sees every change the taps
     * make.
     */
    val selectData = selectData ?: ArrayList()

    interface Listener {
        fun updateSelectData(size: Int)
        fun isMaxSize()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv_media)!!
        val check: View = view.findViewById(R.id.tv_check)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_picker_media, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        Glide.with(holder.iv).load(model.path).into(holder.iv)
        // Selection is matched by path, so a different MediaModel object for the same file counts
        // as selected.
        val selected = selectData.any { it.path == model.path }
        holder.check.visibility = if (selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            if (selected) {
                selectData.removeAll { it.path == model.path }
            } else if (selectData.size >= selectMax) {
                listener?.isMaxSize()
                return@setOnClickListener
            } else {
                selectData.add(model)
            }
            // The rebind refreshes the captured selected value for the next tap.
            notifyItemChanged(holder.adapterPosition)
            listener?.updateSelectData(selectData.size)
        }
    }

    override fun getItemCount() = data.size
}
