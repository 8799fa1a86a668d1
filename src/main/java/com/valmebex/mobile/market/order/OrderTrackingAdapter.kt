/*
 * Shows one order's delivery tracking as a list. The first row is the summary (tracking number,
 * courier, status), the second is a bold column header, and each later row is one tracking event
 * with date, location, phone and status. setData rebuilds the untyped item list in that order.
 * getItemViewType picks the row type from the position alone, so the item at each position must
 * match the holder that casts it.
 */
package com.valmebex.mobile.market.order

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.ConstraintTextBinding
import com.valmebex.mobile.ui.binding.ItemBinding
import com.valmebex.mobile.market.model.OrderTracking
import com.valmebex.mobile.market.model.OrderTrackingInfo

class OrderTrackingAdapter : RecyclerView.Adapter<OrderTrackingAdapter.ItemViewHolder>() {

    /**
     * Holds mixed types: position 0 is the OrderTrackingInfo, position 1 a placeholder object, and
     * the rest are OrderTracking events.
     */
    private val items = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than info or header falls through to the event holder.
        return when (viewType) {
            VIEW_TYPE_INFO -> TrackingInfoHolder(ItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_HEADER -> TrackingHeaderHolder(ConstraintTextBinding.inflate(inflater, parent, false))
            else -> TrackingEventHolder(ConstraintTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * With three events, positions 0 to 4 map to info, header, event, event, event. The item's own
     * type is never checked.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_INFO
            1 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_EVENT
        }
    }

    fun setData(data: OrderTrackingInfo) {
        // Until setData is called the list is empty and no rows are shown.
        items.clear()
        items.add(data)
        // Placeholder item for the column header row
        items.add(Any())
        // A null tracking list adds no events and null entries are dropped, but the summary and
        // header rows are still shown.
        items.addAll((data.trackingDetails ?: emptyList()).filterNotNull())
        // The list is rebuilt in full, so every row is redrawn.
        notifyDataSetChanged()
    }

    class TrackingInfoHolder(private val itemBinding: ItemBinding) : ItemViewHolder(itemBinding.root) {

        override fun bind(item: Any) {
            // The cast holds because position 0 always holds the object passed to setData.
            val info = item as OrderTrackingInfo
            itemBinding.badgeText.text = info.trackingNumber
            itemBinding.titleText.text = info.courierName
            itemBinding.subtitleText.text = info.status
        }
    }

    class TrackingHeaderHolder(private val itemBinding: ConstraintTextBinding) : ItemViewHolder(itemBinding.root) {

        override fun bind(item: Any) {
            with(itemBinding) {
                // The header ignores its item and sets bold labels on every bind.
                textOne.typeface = Typeface.DEFAULT_BOLD
                textOne.setText(StringRes.orderTrackingDate)
                textTwo.typeface = Typeface.DEFAULT_BOLD
                textTwo.setText(StringRes.orderTrackingLocation)
                textThree.typeface = Typeface.DEFAULT_BOLD
                textThree.setText(StringRes.orderTrackingPhone)
                textFour.typeface = Typeface.DEFAULT_BOLD
                textFour.setText(StringRes.orderTrackingStatus)
            }
        }
    }

    class TrackingEventHolder(private val itemBinding: ConstraintTextBinding) : ItemViewHolder(itemBinding.root) {

        override fun bind(item: Any) {
            val tracking = item as OrderTracking
            // Each '-' in the date becomes '.', and a null date shows as empty text.
            itemBinding.textOne.text = tracking.dateString?.replace("-", ".").orEmpty()
            itemBinding.textTwo.text = tracking.currentLocation
            itemBinding.textThree.text = tracking.phoneNumber
            itemBinding.textFour.text = tracking.status
        }
    }

    /**
     * Common base so that onBindViewHolder can call bind on any row type with its untyped item.
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: Any)
    }

    companion object {
        private const val VIEW_TYPE_INFO = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_EVENT = 2
    }
}
