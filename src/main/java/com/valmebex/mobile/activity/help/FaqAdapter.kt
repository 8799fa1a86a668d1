/*
 * Renders FAQ entries as collapsible rows whose expanded state lives on each FaqItem, not in the
 * adapter. setItems swaps the whole list and redraws every row. bind either shows the answer,
 * spacer and contract icon, or hides them and shows the expand icon. Tapping a header flips
 * isExpanded on that item and asks the adapter to rebind only that row, which re-runs bind with
 * the new state.
 */
package com.valmebex.mobile.activity.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.gone
import app.view.visible
import com.valmebex.mobile.binding.FaqItemBinding
import com.valmebex.mobile.model.FaqItem

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
    private var items: List<FaqItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = FaqItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        // Passes the adapter in so the holder's click handler can request a rebind of its own row.
        holder.bind(items[position], this)
    }

    fun setItems(data: List<FaqItem>) {
        items = data
        // Without a diff, every visible row is rebound after a list change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FaqViewHolder(private val itemBinding: FaqItemBinding) :
        RecyclerView.ViewHolder(
            itemBinding.getRoot()
        ) {
        fun bind(faqItem: FaqItem, listAdapter: FaqAdapter) {
            itemBinding.question.text = (faqItem.question)
            itemBinding.answer.text = (faqItem.answer)

            // Both branches set all four views because holders are recycled; leaving one unset
            // would carry visibility over from a previously bound row.
            if (faqItem.isExpanded) {
                itemBinding.answer.visible()
                itemBinding.spacer.visible()
                itemBinding.iconExpand.gone()
                itemBinding.iconContract.visible()
            } else {
                itemBinding.answer.gone()
                itemBinding.spacer.gone()
                itemBinding.iconContract.gone()
                itemBinding.iconExpand.visible()
            }

            itemBinding.header.setOnClickListener { v: View? ->
                faqItem.isExpanded = !faqItem.isExpanded
                // adapterPosition is read at click time, so the right row refreshes even if its
                // position changed after binding.
                listAdapter.notifyItemChanged(this.adapterPosition)
            }
        }
    }
}
