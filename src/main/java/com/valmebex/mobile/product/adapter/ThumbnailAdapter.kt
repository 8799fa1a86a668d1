/*
 * Shows thumbnails from URL strings with one marked selected, and reports taps by adapter
 * position. Selection lives only in this adapter. setSelectedPosition rebinds just the old and new
 * rows, while setItems rebinds everything without resetting the selection.
 */
package com.valmebex.mobile.product.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.bitmap.loadThumbnail
import com.valmebex.mobile.ui.binding.FrameImageBinding

class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    private var items = emptyList<String>()
    private var onItemClickListener: ((Int) -> Unit)? = null
    /**
     * Starts at 0, so the first thumbnail is selected by default.
     */
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition == position, onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        return ThumbnailViewHolder(
            FrameImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClickListener = listener
    }

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        if (selectedPosition != position) {
            // Both rows are rebound after this method returns, when selectedPosition already holds
            // the new value. Moving from 2 to 5 redraws 2 unselected and 5 selected.
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ThumbnailViewHolder(private val itemBinding: FrameImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            url: String,
            isSelected: Boolean,
            onItemClickListener: ((Int) -> Unit)?,
        ) {
            itemBinding.image.loadThumbnail(url, 160, 160)
            itemBinding.root.isSelected = isSelected

            // The listener is captured at bind time, but the position is read when the tap
            // happens.
            itemBinding.root.setOnClickListener {
                onItemClickListener?.invoke(adapterPosition)
            }
        }
    }
}
