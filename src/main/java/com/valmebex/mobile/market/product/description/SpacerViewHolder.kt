/*
 * Provides a blank spacer row, placed right after the header for out-of-stock products. bind has
 * nothing to fill in because the row carries no data.
 */
package com.valmebex.mobile.market.product.description

import android.view.View
import android.view.ViewGroup
import app.view.inflate
import com.valmebex.mobile.resources.LayoutRes

class SpacerViewHolder(itemView: View) : ProductDetailAdapter.DetailViewHolder(itemView) {
    override fun bind(item: ProductDetailAdapter.ItemVM) {

    }

    companion object {
        fun create(parent: ViewGroup) =
            SpacerViewHolder(parent.inflate(LayoutRes.holder_space_10))
    }
}
