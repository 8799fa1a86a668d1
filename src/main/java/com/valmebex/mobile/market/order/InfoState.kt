/*
 * Shows a list of products as cards, one per RecyclerView row, with a thumbnail, name, optional
 * variant text, price, unit label and quantity. Callers replace the whole list through
 * setProducts. onCreateViewHolder inflates a CardStatsBinding for each holder, and
 * onBindViewHolder passes the product at that position to the holder's bind. A tap on each card's
 * first icon is passed to onProductClick.
 */
package com.valmebex.mobile.market.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.gone
import app.view.visible
import com.valmebex.mobile.ui.binding.CardStatsBinding
import com.valmebex.mobile.bitmap.getUnitLabel
import com.valmebex.mobile.bitmap.loadThumbnail
import com.valmebex.mobile.bitmap.primaryImage
import com.valmebex.mobile.bitmap.setWonText
import com.valmebex.mobile.market.model.Product

class InfoState : RecyclerView.Adapter<InfoState.ProductHolder>() {

    /**
     * Called with the bound product when iconOne is tapped; while null, taps do nothing.
     */
    var onProductClick: ((Product) -> Unit)? = null

    private var products: List<Product> = emptyList()

    fun setProducts(products: List<Product>) {
        this.products = products
        // The list is swapped in whole without diffing, so every row is redrawn.
        notifyDataSetChanged()
    }

    inner class ProductHolder(
        private val itemBinding: CardStatsBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(product: Product) {
            // Holders are reused across products, so the previous image is cleared before the new
            // thumbnail is requested.
            itemBinding.iconTwo.setImageBitmap(null)
            itemBinding.iconTwo.loadThumbnail(product.primaryImage, 160, 160)

            itemBinding.valueOne.text = product.name

            val variantText = product.selectedVariant?.displayText

            // orEmpty turns a null variant into an empty string, so both null and blank text such
            // as "  " hide valueTwo.
            if (variantText.orEmpty().isNotBlank()) {
                itemBinding.valueTwo.visible()
            } else {
                itemBinding.valueTwo.gone()
            }

            // The text is set even when the view is hidden, so a reused holder never keeps another
            // product's variant.
            itemBinding.valueTwo.text = variantText
            itemBinding.valueThree.setWonText(product.price)
            itemBinding.valueFour.text = product.getUnitLabel()
            itemBinding.valueFive.text = product.quantity.toString()

            // The listener is set again on every bind so that it captures the product now in this
            // row.
            itemBinding.iconOne.setOnClickListener {
                onProductClick?.invoke(product)
            }
        }
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding = CardStatsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProductHolder(binding)
    }

    override fun getItemCount(): Int = products.size
}
