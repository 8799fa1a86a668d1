/*
 * Shows product groups in a two-column grid, each group as a full-width title row, its products,
 * and an optional trailing "more in category" card. setGroups flattens the groups into one item
 * list plus a parallel list of column parities, then refreshes everything. getItemViewType picks
 * the holder from each item's runtime type, spanSizeLookup sizes the cells from that type, and
 * itemDecoration reads the parity list for spacing. Taps and favorite toggles go to the current
 * listener.
 */
package com.valmebex.mobile.ui.cart.view

import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.bitmap.ShareHelper
import com.valmebex.mobile.bitmap.getUnitLabel
import com.valmebex.mobile.bitmap.loadImage
import com.valmebex.mobile.bitmap.primaryImage
import com.valmebex.mobile.bitmap.setWonText
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsGroup
import com.valmebex.mobile.product.adapter.ProductListener
import com.valmebex.mobile.resources.MenuIds
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.CaptionBinding
import com.valmebex.mobile.ui.binding.CardImageTextBinding
import com.valmebex.mobile.ui.binding.CardItemBinding
import app.image.loadImage
import app.types.toIntOrZero
import app.view.gone
import app.view.invisible
import app.view.setVisible
import app.view.strikeThrough
import app.view.visible

/**
 * Items are String headers (view type 0), Product cells (1) and Category cards (2), and all of
 * them are bound from the same flat list.
 */
class CartState : RecyclerView.Adapter<CartState.BaseViewHolder>() {
    
    var listener: ProductListener? = null
    /**
     * Replaced as a whole by setGroups, and always index-aligned with itemTypes.
     */
    private var items: MutableList<Any> = mutableListOf()
    // Column parity of each item, used by the item decoration for spacing
    private var itemTypes: MutableList<Int> = mutableListOf()
    /**
     * Base spacing unit for itemDecoration; with the value 0 declared here, every offset it
     * computes is 0.
     */
    val spanCount = 0
    var favoritesEnabled: Boolean = true
    /**
     * The JvmName renames keep these explicit setters from clashing on the JVM with the property
     * setters of the same name.
     */
    @JvmName("setFavoritesEnabledTo") fun setFavoritesEnabled(enabled: Boolean) { favoritesEnabled = enabled }
    @JvmName("setListenerTo") fun setListener(listener: ProductListener?) { this.listener = listener }

    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Headers fill the whole two-span row, and products and category cards take one column
            // each, which is why products after a header start in the left column.
            return if (getItemViewType(position) == 0) 2 else 1
        }
    }

    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // getOrNull avoids an index exception for positions outside the list, such as
            // NO_POSITION (-1) for a view that is being removed.
            val itemType = itemTypes.getOrNull(position).toIntOrZero()
            // Parity 0 (left column) gets left = spanCount and right = spanCount/2, while parity 1
            // gets left = spanCount - spanCount/2 and right = spanCount, so the gap between
            // columns adds up to about one unit.
            outRect.left = spanCount - spanCount * itemType / 2
            outRect.right = spanCount * (itemType + 1) / 2
            outRect.bottom = spanCount
        }
    }

    /**
     * The listener is captured when the holder is created, so a listener set later only reaches
     * holders created after that.
     */
    abstract class BaseViewHolder(val listener: ProductListener?, itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
    }

    class HeaderViewHolder(
        listener: ProductListener?,
        private val binding: CaptionBinding
    ) : BaseViewHolder(listener, binding.root) {

        override fun bind(item: Any) {
            // Headers are the group titles that setGroups adds, with a null title becoming an
            // empty string.
            binding.caption.text = item as String
        }
    }

    class CategoryViewHolder(
        listener: ProductListener?,
        private val binding: CardImageTextBinding
    ) : BaseViewHolder(listener, binding.root) {

        override fun bind(item: Any) {
            val category = item as Category
            binding.title.text = itemView.context.getString(StringRes.moreInCategoryLabel, category.name)
            // Every category card shows the same bundled asset image, whatever the category.
            binding.image.loadImage("file:///android_asset/data/images/more_products.png")
            binding.root.setOnClickListener {
                listener?.onCategorySelected(category)
            }
        }
    }

    /**
     * Declared inner so that the favorite toggle can read the adapter's current favoritesEnabled.
     */
    inner class ProductViewHolder(
        listener: ProductListener?,
        private val binding: CardItemBinding
    ) : BaseViewHolder(listener, binding.root) {
        init {
            val typedValue = TypedValue()
            // The theme color is resolved, with references followed, once per holder in init
            // instead of on every bind.
            itemView.context.theme.resolveAttribute(MenuIds.themeColorAttr, typedValue, true)
            val themeColor = typedValue.data
            ImageViewCompat.setImageTintList(binding.badgeImage, ColorStateList.valueOf(themeColor))
        }

        override fun bind(item: Any) {
            val product = item as Product
            // The generated avatar is passed for both fallback arguments of loadImage.
            val defaultImage = ShareHelper.createInitialAvatar(product.name)
            binding.thumbnail.loadImage(product.primaryImage, defaultImage, defaultImage)

            if (product.eventTitle.isNullOrEmpty()) {
                binding.actionText.gone()
            } else {
                binding.actionText.text = if (product.isSale) {
                    // For example, the title "Spring" with salePercent 20.0 shows "Spring" and
                    // then "20%" on the next line.
                    product.eventTitle + "\n%.0f%%".format(product.salePercent)
                } else {
                    product.eventTitle
                }
                binding.actionText.visible()
            }

            binding.badgeImage.setVisible(product.isHalalCertified)

            // A recycled holder still has the previous product's listener, so it is removed before
            // isChecked is set; otherwise setting isChecked would fire a favorite change for the
            // wrong product.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = product.isFavorite
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (favoritesEnabled) {
                    product.isFavorite = isChecked
                    listener?.onFavoriteChanged(product, adapterPosition)
                } else {
                    // Favorites are disabled: revert the toggle
                    binding.checkBox.isChecked = !isChecked
                }
            }

            // Bonus Rate label
            if (product.bonusRate > 0.0) {
                // The label is shown only for a positive bonusRate, and zero or a negative rate
                // hides it.
                binding.ratingText.text = itemView.context.getString(StringRes.bonusRateLabel, product.bonusRate)
                binding.ratingText.visible()
            } else {
                binding.ratingText.gone()
            }

            binding.titleText.text = product.name
            if (product.isSale) {
                binding.priceText.setWonText(product.salePrice)
                binding.subtitleText.setWonText(product.price)
                binding.subtitleText.strikeThrough()
                // A salePercent of 20.0 shows "-20%", and the old price is struck through below
                // the sale price.
                binding.countText.text = "-%.0f%%".format(product.salePercent)
                binding.subtitleText.visible()
                binding.countText.visible()
            } else {
                binding.priceText.setWonText(product.price)
                // Invisible rather than gone keeps the space of these views, so regular cards keep
                // the same layout as sale cards.
                binding.subtitleText.invisible()
                binding.countText.invisible()
            }
            binding.statusText.text = product.getUnitLabel()

            // An out-of-stock product disables only the image's buy tap. The whole-card details
            // click set below still applies.
            if (product.stockStatus == "OUT_OF_STOCK") {
                binding.divider.visible()
                binding.imageView.isEnabled = false
                binding.imageView.setOnClickListener(null)
            } else {
                binding.divider.gone()
                binding.imageView.isEnabled = true
                binding.imageView.setOnClickListener {
                    listener?.onBuyClick(product)
                }
            }

            // Every bind sets this click listener again, so a recycled view never keeps a click
            // listener for an earlier product.
            itemView.setOnClickListener {
                listener?.onProductClick(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These cases mirror getItemViewType, and view type 1 and any other value fall through to
        // a product card.
        return when (viewType) {
            0 -> {
                val binding = CaptionBinding.inflate(inflater, parent, false)
                HeaderViewHolder(listener, binding)
            }
            2 -> {
                val binding = CardImageTextBinding.inflate(inflater, parent, false)
                CategoryViewHolder(listener, binding)
            }
            else -> {
                val binding = CardItemBinding.inflate(inflater, parent, false)
                ProductViewHolder(listener, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a Product nor a Category counts as a header and is cast to
        // String when it is bound.
        return when (items[position]) {
            is Product -> 1
            is Category -> 2
            else -> 0
        }
    }

    /**
     * For example, a group with an id, the title "Fruit" and 3 products gives items [title, p0,
     * p1, p2, category] and parities [1, 0, 1, 0, 1].
     */
    fun setGroups(groups: List<ProductsGroup>) {
        val flat = mutableListOf<Any>()
        val types = mutableListOf<Int>()
        for (pg in groups) {
            val title = pg.title.orEmpty()
            flat.add(title)
            types.add(1)
            for ((index, item) in pg.products.withIndex()) {
                types.add(index % 2)
                flat.add(item)
            }

            // Groups without an id get no trailing category card, and the card's parity continues
            // the product alternation.
            if (pg.id != null) {
                types.add(pg.products.size % 2)
                flat.add(Category(pg.id, "", null, pg.title, 0))
            }
        }
        // Both lists are replaced together so that positions stay aligned for binding and for the
        // decoration.
        items = flat
        itemTypes = types
        // Every row is rebound, because no item-level diff is computed.
        notifyDataSetChanged()
    }
}
