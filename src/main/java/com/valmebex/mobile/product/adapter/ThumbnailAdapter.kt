package com.valmebex.mobile.product.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.ui.bitmap.loadThumbnail
import com.valmebex.mobile.ui.binding.FrameImageBinding

class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    private var items = emptyList<String>()
    private var onItemClickListener: ((Int) -> Unit)? = null
    /**
     * Position 0 starts highlighted, so the first thumbnail shows as selected before any call to
     * setSelectedPosition.
     */
    private var selectedPosition = 0

    override fun p(holder: ThumbnailViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition == position, onItemClickListener)
    }

    override fun r(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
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

    /**
     * Replaces the list by reference and refreshes every row; the selected position is not reset.
     */
    fun setItems(items: List<String>) {
        this.items = items
        m()
    }

    fun setSelectedPosition(position: Int) {
        // Rebinds only the old and new rows rather than the whole list; the field changes after
        // both notifications are queued.
        if (selectedPosition != position) {
            n(selectedPosition)
            n(position)
            selectedPosition = position
        }
    }

    override fun h(): Int {
        return items.size
    }

    class ThumbnailViewHolder(private val itemBinding: FrameImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            url: String,
            isSelected: Boolean,
            onItemClickListener: ((Int) -> Unit)?,
        ) {
            itemBinding.thumbnailView.loadThumbnail(url, 160, 160)
            itemBinding.root.isSelected = isSelected

            itemBinding.root.setOnClickListener {
                // Reads the position when clicked, not when bound, so the index stays correct
                // after inserts or moves.
                onItemClickListener?.invoke(j())
            }
        }
    }
}
