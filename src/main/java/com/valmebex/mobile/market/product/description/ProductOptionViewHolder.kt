/*
 * Binds one options group row: the label shows the group name, and the spinner lists the group's
 * options with the current value preselected. Choosing a different option reports the group and
 * the chosen option to the row's handler, which owns any change to the product.
 */
package com.valmebex.mobile.market.product.description

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.valmebex.mobile.ui.binding.SpinnerBinding

class ProductOptionViewHolder(private val itemBinding: SpinnerBinding)
    : ProductDetailAdapter.DetailViewHolder(itemBinding.root) {
    private var selectedIndex = 0

    override fun bind(item: ProductDetailAdapter.ItemVM) {
        val group = item.optionGroup!!
        itemBinding.label.text = group.name

        val options = group.options?.toList() ?: listOf()
        // indexOfFirst returns -1 when the group's value is not among the options, so the
        // selection falls back to the first option. A value matching the third option gives 2.
        selectedIndex = Math.max(0, options.indexOfFirst { it == group.value })

        val adapter = OptionSpinnerAdapter(itemView.context, android.R.layout.simple_spinner_item, options).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        itemBinding.spinner.adapter = adapter
        itemBinding.spinner.setSelection(selectedIndex)
        itemBinding.spinner.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A callback for the preselected position equals selectedIndex and is ignored, so
                // binding alone never reports a selection.
                if (selectedIndex != position) {
                    item.itemHandler?.onOptionSelected(group, adapter.getItem(position)!!)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })
    }

    companion object {
        fun create(parent: ViewGroup) =
            SpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { ProductOptionViewHolder(it) }
    }
}
