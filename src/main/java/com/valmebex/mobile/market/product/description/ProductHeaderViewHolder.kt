/*
 * Binds the product header row, which shows an image pager, a favorite toggle, the name, the price
 * and a free-shipping notice. bind takes the product from the row, gives its image list to
 * ImagePagerAdapter and links the tab layout to the pager as a page indicator. A favorite change
 * is written back to the product and reported to the listener together with the row position. An
 * image click goes to the listener with the full image list and the tapped index.
 */
package com.valmebex.mobile.market.product.description

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.types.toIntOrZero
import app.view.gone
import app.view.inflate
import app.view.setVisible
import app.view.strikeThrough
import app.view.visible
import com.valmebex.mobile.resources.LayoutRes
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.TabsBinding
import com.valmebex.mobile.bitmap.getUnitLabel
import com.valmebex.mobile.bitmap.loadThumbnail
import com.valmebex.mobile.bitmap.setWonText
import com.valmebex.mobile.bitmap.variantPrice
import com.google.android.material.tabs.TabLayoutMediator

class ProductHeaderViewHolder(private val itemBinding: TabsBinding)
    : ProductDetailAdapter.DetailViewHolder(itemBinding.root) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: ProductDetailAdapter.ItemVM) {
        // Only type 0 rows carry a product, so binding any other row here throws.
        val product = item.product!!
        // A null image list becomes empty, which gives a pager with no pages and a hidden
        // indicator.
        val images = product.images?.toMutableList() ?: mutableListOf()
        itemBinding.viewPager.adapter = ImagePagerAdapter(images, item.itemHandler)

        // The tabs only serve as a page indicator, so no tab setup is needed
        TabLayoutMediator(itemBinding.tabLayout, itemBinding.viewPager) { _, _ -> }.attach()
        // The indicator is shown only when there are two or more images.
        itemBinding.tabLayout.setVisible(images.size > 1)

        itemBinding.checkBox.isChecked = product.isFavorite
        itemBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            product.isFavorite = isChecked
            // adapterPosition is read at click time, so it gives the row's current place in the
            // list.
            item.itemHandler?.onFavoriteChanged(product, adapterPosition)
        }
        itemBinding.hintText.text = product.name
        // On sale, the regular price is shown struck through next to the sale price. Otherwise the
        // second price line is hidden and variantPrice is shown.
        if (product.isSale) {
            itemBinding.subtitleText.setWonText(product.price)
            itemBinding.subtitleText.strikeThrough()
            itemBinding.subtitleText.visible()
            itemBinding.titleText.setWonText(product.salePrice)
        } else {
            itemBinding.subtitleText.gone()
            itemBinding.titleText.setWonText(product.variantPrice)
        }
        itemBinding.footerText.text = product.getUnitLabel()

        // The notice appears only for products that are not combined and whose waived quantity
        // converts to more than one. For example, 3 shows the notice with 3, while 1 hides it.
        if (!product.isCombined &&
            product.waivedShippingQuantity.toIntOrZero() > 1) {
            itemBinding.countText.text = itemView.context.getString(
                StringRes.free_shipping_notice,
                product.waivedShippingQuantity.toIntOrZero()
            )
            itemBinding.countText.visible()
        } else {
            itemBinding.countText.gone()
        }
    }

    /**
     * Pages through the image URLs with one ImageView per image. A click reports the whole list
     * and the page index.
     */
    class ImagePagerAdapter(
        val images: List<String>,
        val listener: ProductDetailAdapter.ProductDetailListener?
    ) : RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {
        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bindImage(imageUrl: String, listener: ProductDetailAdapter.ProductDetailListener?) {
                (itemView as ImageView).apply {
                    // Clears whatever image a reused view still holds before the new one is
                    // requested.
                    setImageBitmap(null)
                    loadThumbnail(imageUrl, 640, 800)
                    setOnClickListener {
                        listener?.onImageClicked(images, adapterPosition)
                    }
                }
            }
        }

        override fun getItemCount() = images.size

        /**
         * The inflated layout must be an ImageView, because bindImage casts itemView to one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ImageViewHolder(parent.inflate(LayoutRes.item_product_image))

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bindImage(images[position], listener)
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup) =
            TabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { ProductHeaderViewHolder(it) }
    }
}
