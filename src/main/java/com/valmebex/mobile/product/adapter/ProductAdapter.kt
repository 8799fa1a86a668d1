/*
 * Renders product cards from a replaceable list, binding name, image, event label, halal badge,
 * favorite box, bonus rate, prices and stock state for each row. Clicks on the card, the buy image
 * and the favorite box go out to a ProductListener, and favorite toggles also update the Product
 * itself when favorites are enabled.
 */
package com.valmebex.mobile.product.adapter

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.view.gone
import app.view.invisible
import app.view.setVisible
import app.view.strikeThrough
import app.view.visible
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.resources.MenuIds
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.CardItemBinding
import com.valmebex.mobile.bitmap.ShareHelper
import com.valmebex.mobile.bitmap.getUnitLabel
import com.valmebex.mobile.bitmap.loadImage
import com.valmebex.mobile.bitmap.primaryImage
import com.valmebex.mobile.bitmap.setWonText

class ProductAdapter : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    private var products : List<Product> = listOf()
    private var listener: ProductListener? = null
    private var favoriteEnabled = true

    /**
     * Each holder keeps the listener the adapter had when the holder was created.
     */
    inner class ProductViewHolder(private val listener: ProductListener?, private val itemBinder: CardItemBinding) : RecyclerView.ViewHolder(itemBinder.root) {

        init {
            // Tints the badge image with the colour the theme attribute MenuIds.accentColorAttr
            // resolves to, once per holder.
            val value = TypedValue()
            itemView.context.theme.resolveAttribute(MenuIds.accentColorAttr, value, true)
            val themeColor = value.data

            val buyButtonTint = ColorStateList.valueOf(themeColor)
            ImageViewCompat.setImageTintList(itemBinder.badgeImage, buyButtonTint)
        }

        fun bind(product: Product) {
               // An avatar built from the product name is passed as both fallback images to
               // loadImage.
               val errorImage = ShareHelper.createInitialAvatar(product.name)
              itemBinder.thumbnail.loadImage(product.primaryImage, errorImage, errorImage)

            if (product.eventTitle.isNullOrEmpty()) {
                itemBinder.actionText.gone()
            } else {
                // On sale the percent goes on a second line with no decimals: title "Spring" and
                // salePercent 14.6 give "Spring\n15%".
                val text = if (product.isSale) {
                    product.eventTitle + "\n%.0f%%".format(product.salePercent)
                } else {
                    product.eventTitle
                }
                itemBinder.actionText.text = text
                itemBinder.actionText.visible()
            }
            itemBinder.badgeImage.setVisible(product.isHalalCertified)
            // The old listener is removed before isChecked is set, so a recycled row does not
            // report a favorite change for the product it showed before.
            itemBinder.checkBox.setOnCheckedChangeListener(null)
            itemBinder.checkBox.isChecked = product.isFavorite
            itemBinder.checkBox.setOnCheckedChangeListener { button, isChecked ->
                onFavoriteChecked(product, button, isChecked)
            }
            // Only a positive bonus rate is shown, formatted through the bonusRateLabel string.
            if (product.bonusRate > 0) {
                itemBinder.ratingText.text = itemView.context.getString(StringRes.bonusRateLabel, product.bonusRate)
                itemBinder.ratingText.visible()
            } else {
                itemBinder.ratingText.gone()
            }

            itemBinder.titleText.setText(product.name)
            if (product.isSale) {
                itemBinder.priceText.setWonText(product.salePrice)
                itemBinder.subtitleText.setWonText(product.price)
                itemBinder.subtitleText.strikeThrough()
                // A salePercent of 20.0 shows as "-20%".
                itemBinder.countText.text = "-%.0f%%".format(product.salePercent)
                itemBinder.subtitleText.visible()
                itemBinder.countText.visible()
            } else {
                itemBinder.priceText.setWonText(product.price)
                // invisible keeps the space of the old-price and percent views, so sale and
                // non-sale cards line up.
                itemBinder.subtitleText.invisible()
                itemBinder.countText.invisible()
            }
            itemBinder.statusText.text = product.getUnitLabel()
            // Out-of-stock products get the divider, a disabled buy image and no buy click
            // handler.
            if (product.stockStatus == "OUT_OF_STOCK") {
                itemBinder.divider.visible()
                itemBinder.imageView.isEnabled = false
                itemBinder.imageView.setOnClickListener(null)
            } else {
                itemBinder.divider.gone()
                itemBinder.imageView.isEnabled = true
                itemBinder.imageView.setOnClickListener { onBuyClicked(product, it) }
            }
            itemView.setOnClickListener { onItemClicked(product, it) }
        }

        private fun onFavoriteChecked(product: Product, buttonView: CompoundButton, isChecked: Boolean) {
            // When enabled, the Product is updated in place and the listener gets
            // bindingAdapterPosition, the holder's current position in this adapter.
            if (isFavoriteEnabled()) {
                product.isFavorite = isChecked
                listener?.onFavoriteChanged(product, bindingAdapterPosition)
            } else {
                itemBinder.checkBox.isChecked = !isChecked
            }
        }

        private fun onBuyClicked(product: Product, view: View) {
            listener?.onBuyClick(product)
        }

        private fun onItemClicked(product: Product, view: View) {
            listener?.onProductClick(product)
        }
    }

    /**
     * Read on each toggle, so setFavoriteEnabled takes effect without rebinding.
     */
    fun isFavoriteEnabled() = favoriteEnabled

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(listener, CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    fun setFavoriteEnabled(value: Boolean) {
        this.favoriteEnabled = value
    }

    fun setListener(listener: ProductListener?) {
        this.listener = listener
    }

    fun setProducts(products : List<Product>) {
        this.products = products
        // Every row is rebound after the list is replaced.
        this.notifyDataSetChanged()
    }
}
