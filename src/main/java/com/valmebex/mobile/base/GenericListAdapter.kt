/*
 * RecyclerView adapter that inflates a single layout resource for every row and leaves filling
 * each row to a caller-supplied binder lambda. setItems replaces the whole list, and the binder
 * can be set before or after it. A row bound while no binder is set stays as inflated.
 */
package com.valmebex.mobile.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.inflate

open class GenericListAdapter<T>(private val itemLayoutRes: Int) :
    RecyclerView.Adapter<GenericListAdapter.ItemViewHolder<T>>() {

    private var items: List<T> = emptyList()
    private var itemBinder: ((T, View) -> Unit)? = null
    private var lastItemCallback: (() -> Unit)? = null

    fun setItems(items: List<T>) {
        // The list is swapped without diffing, so notifyDataSetChanged rebinds every visible row.
        this.items = items
        notifyDataSetChanged()
    }

    fun setItemBinder(binder: ((T, View) -> Unit)?) {
        itemBinder = binder
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        holder.bind(items[position], itemBinder)
        // Runs lastItemCallback each time the final position is bound, for example position 4 of 5
        // items, so it can fire again when that row is rebound. An empty list binds nothing and
        // never fires it.
        if (position == items.size - 1) {
            lastItemCallback?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        return ItemViewHolder(parent.inflate(itemLayoutRes))
    }

    class ItemViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: C, binder: ((C, View) -> Unit)?) {
            binder?.invoke(item, itemView)
        }
    }
}
