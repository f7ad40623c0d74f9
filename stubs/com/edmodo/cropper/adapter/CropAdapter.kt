// Stand-in for the cropper's ratio list, which no served build of com.edmodo:cropper holds: a
// horizontal list of crop ratios; a tap marks one and hands it to the listener.
package com.edmodo.cropper.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class CropAdapter : RecyclerView.Adapter<CropAdapter.ViewHolder>() {
    /** A ratio: free when isFixAspectRatio is false. */
    class CropModel(val name: String, val aspectRatioX: Int, val aspectRatioY: Int) {
        val isFixAspectRatio = aspectRatioX > 0
    }

    class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    private val models = listOf(CropModel("自由", 0, 0), CropModel("1:1", 1, 1), CropModel("4:3", 4, 3),
        CropModel("3:4", 3, 4), CropModel("16:9", 16, 9), CropModel("9:16", 9, 16))
    private var checked = 0
    private var checkColor = Color.BLACK
    private var listener: ((CropModel) -> Unit)? = null

    fun setCheckColor(color: Int) = apply { checkColor = color }

    fun setListener(listener: (CropModel) -> Unit) = apply { this.listener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.view) {
        text = models[position].name
        setTextColor(if (position == checked) checkColor else Color.GRAY)
        setOnClickListener {
            checked = holder.adapterPosition
            notifyDataSetChanged()
            listener?.invoke(models[checked])
        }
    }

    override fun getItemCount() = models.size
}
