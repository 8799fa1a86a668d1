/*
 * Turns one product into a flat list of rows for a RecyclerView and builds a view holder for each
 * row type. updateProduct rebuilds the list in a fixed order: the header (type 0), a spacer when
 * out of stock (type 1), one option row per options group (type 3), and then the description and
 * shipping policy cards (type 2). onCreateViewHolder maps the row type to a holder, and each
 * holder's bind reads the fields it needs from its ItemVM. isReadOnly and itemHandler are copied
 * into the rows when the list is built, so they must be set before updateProduct to reach those
 * rows.
 */
package com.valmebex.mobile.market.product.description

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.resources.StringRes

class ProductDetailAdapter : RecyclerView.Adapter<ProductDetailAdapter.DetailViewHolder>() {
    /**
     * One row model. viewType selects the holder, and the other fields are filled only for the
     * types that use them, for example optionGroup for type 3 and title and description for type
     * 2.
     */
    data class ItemVM(
            val viewType: Int,
            val product: Product? = null,
            val itemHandler: ProductDetailListener? = null,
            val title: Int? = null,
            val description: String? = null,
            val optionGroup: ProductOptionsGroup? = null,
            val isReadOnly: Boolean = false,
            var isExpanded: Boolean = false,
            val isShippingPolicy: Boolean = false
    )

    interface ProductDetailListener {
        fun onSectionSelected(position: Int)
        fun onOptionSelected(group: ProductOptionsGroup, option: ProductOption)
        fun onUrlClicked(url: String)
        fun onFavoriteChanged(product: Product, position: Int)
        fun onImageClicked(images: List<String>, position: Int)
    }
    abstract class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ItemVM)
    }

    private val items = mutableListOf<ItemVM>()

    var isReadOnly = false
    var itemHandler: ProductDetailListener? = null

    fun updateProduct(product: Product) {
        items.clear()

        items.add(ItemVM(0, product = product, itemHandler =  itemHandler))
        // The spacer row is added only for this exact status string, and any other value adds
        // nothing.
        if (product.stockStatus == "OUT_OF_STOCK") {
            items.add(ItemVM(1))
        }
        // A null list of groups adds no option rows.
        product.optionsGroups
            ?.forEach { optionsGroup ->
                items.add(ItemVM(3, product = product, itemHandler = itemHandler,
                        optionGroup = optionsGroup, isReadOnly = isReadOnly))
            }
        // Blank or null text skips the card, so a product with neither text ends with its option
        // rows.
        if (!product.description.isNullOrBlank()) {
            items.add(ItemVM(2, title = StringRes.product_description, description = product.description))
        }
        if (!product.shippingPolicy.isNullOrBlank()) {
            items.add(ItemVM(2, title = StringRes.shipping_policy, description = product.shippingPolicy,
                    isShippingPolicy = true))
        }
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        // The lambda reads itemHandler when a link is clicked, not when the holder is created, so
        // a handler set later is still reached.
        val urlClick: (String) -> Unit = { url -> itemHandler?.onUrlClicked(url) }
        return when(viewType) {
            0 -> ProductHeaderViewHolder.create(parent)
            1 -> SpacerViewHolder.create(parent)
            3 -> ProductOptionViewHolder.create(parent)
            // Type 2 (description and shipping policy) and any other type use the card holder
            else -> ProductCardFactory.create(parent, urlClick, itemHandler)
        }
    }

    /**
     * Returns the code stored in the row, which onCreateViewHolder then maps to a holder class.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun getItemCount() = items.size

    companion object {

    }
}
