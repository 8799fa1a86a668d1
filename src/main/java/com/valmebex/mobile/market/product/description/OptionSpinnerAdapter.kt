/*
 * Supplies product options to a spinner and gives out-of-stock options a fixed background color in
 * the dropdown list, while other rows stay transparent.
 */
package com.valmebex.mobile.market.product.description

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.bitmap.orFalse

class OptionSpinnerAdapter(context: Context, resource: Int, val items: List<ProductOption>)
    : ArrayAdapter<ProductOption>(context, resource, items) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent).apply {
            // Both branches set a color because dropdown rows are reused through convertView, so a
            // row reused from an out-of-stock option would otherwise keep its tint.
            if (items[position].isOutOfStock.orFalse)
                setBackgroundColor(Color.parseColor("#DCDCDC"))
            else
                setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
