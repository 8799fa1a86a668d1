/*
 * Renders call history entries as rows showing code, phone and date, with a call button that
 * reports the row's entry to a listener. setItems replaces the whole list and rebinds every row.
 * setOnItemClickListener wraps a lambda in LambdaItemClickListener. The listener is read when a
 * row is bound, so rows bound earlier keep the previous listener until they are rebound.
 */
package com.valmebex.mobile.activity.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.binding.ItemCallHistoryBinding
import com.valmebex.mobile.model.CallHistoryItem

class CallHistoryAdapter : RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: CallHistoryItem)
    }

    class CallHistoryViewHolder(private val binding: ItemCallHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * With no listener set, the button click does nothing; the click captures the item this
         * holder was last bound to.
         */
        fun bind(item: CallHistoryItem, listener: ItemClickListener?) {
            binding.callPrefix.text = item.code
            binding.callNumber.text = item.phone
            binding.callTime.text = item.date
            binding.callButton.setOnClickListener { _ ->
                listener?.onItemClick(item)
            }
        }
    }

    /**
     * Empty until setItems is called, so the list shows no rows before then.
     */
    private var items: List<CallHistoryItem> = emptyList()
    private var listener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCallHistoryBinding.inflate(inflater, parent, false)
        return CallHistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    fun setOnItemClickListener(handler: (item: CallHistoryItem) -> Unit) {
        this.listener = LambdaItemClickListener(handler)
    }

    fun setItems(items: List<CallHistoryItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Adapts a Kotlin function to the ItemClickListener interface.
     */
    private class LambdaItemClickListener(private val handler: (item: CallHistoryItem) -> Unit) :
        ItemClickListener {
        override fun onItemClick(item: CallHistoryItem) {
            handler(item)
        }
    }
}
