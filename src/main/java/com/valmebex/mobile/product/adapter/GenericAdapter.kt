/*
 * RecyclerView adapter for a single layout: it inflates layoutId for each row and hands each item
 * with its row view to the onBind callback to fill in. setItems replaces the whole list and
 * refreshes every row.
 */
package com.valmebex.mobile.product.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.inflate

open class GenericAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<GenericAdapter.GenericViewHolder<T>>() {
    private var items: List<T> = emptyList()

    /**
     * When null, rows stay as inflated with no item data written.
     */
    private var onBind: ((T, View) -> Unit)? = null
    private var onEndReached: (() -> Unit)? = null

    fun setItems(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun setOnBind(bind: ((T, View) -> Unit)?) {
        this.onBind = bind
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<T> {
        val view = parent.inflate(layoutId)
        return GenericViewHolder(view)
    }

    override fun onBindViewHolder(holder: GenericViewHolder<T>, position: Int) {
        holder.bind(items[position], onBind)
        // Binding the last position calls onEndReached if one is set.
        if (position == items.size - 1) {
            onEndReached?.invoke()
        }
    }

    override fun getItemCount(): Int = items.size

    class GenericViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: C, onBind: ((C, View) -> Unit)?) {
            onBind?.invoke(item, itemView)
        }
    }
}
