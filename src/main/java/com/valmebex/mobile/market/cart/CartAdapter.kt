/*
 * Shows a shopping cart as one RecyclerView list with four kinds of rows: products, a shipping
 * summary, price totals, and a progress bar toward a category's minimum amount. setItems replaces
 * the whole list. getItemViewType then picks a row kind from each item's runtime type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the item to that
 * holder's bind. Taps in rows go to the CartActionListener given to the constructor, and when it
 * is null they do nothing. The adapter also answers SelectionListener calls by treating product
 * rows as selected and turning selection changes into favorite actions.
 */
package com.valmebex.mobile.market.cart

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.types.nonNullDecimal
import app.view.gone
import app.view.setHtmlText
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.bitmap.ShareHelper
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.bitmap.loadThumbnail
import com.valmebex.mobile.bitmap.primaryImage
import com.valmebex.mobile.market.model.CartCategoryPriceInfo
import com.valmebex.mobile.market.model.CartItem
import com.valmebex.mobile.market.model.CartPriceInfo
import com.valmebex.mobile.market.model.CartProductModel
import com.valmebex.mobile.market.model.CartShippingInfo
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.product.adapter.SelectionListener
import com.valmebex.mobile.resources.ColorIds
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.ButtonProgressBinding
import com.valmebex.mobile.ui.binding.CardDetailBinding
import com.valmebex.mobile.ui.binding.RadioFormBinding
import com.valmebex.mobile.ui.binding.TextPairBinding
import java.math.BigDecimal

class CartAdapter(private val listener: CartActionListener?) :
	RecyclerView.Adapter<CartAdapter.CartItemViewHolder>(),
	SelectionListener {

	/**
	 * Each subclass casts the CartItem to the one type it expects, so getItemViewType and
	 * onCreateViewHolder must agree on the mapping or bind throws ClassCastException.
	 */
	abstract class CartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		abstract fun bind(cartItem: CartItem)
	}

	class ProductViewHolder(
		private val binding: CardDetailBinding,
		private val listener: CartActionListener?
	) : CartItemViewHolder(binding.root) {
		override fun bind(cartItem: CartItem) {
			// getItemViewType sends every item that is not shipping, price or category info here,
			// so those items must be CartProductModel for this cast to succeed.
			val product = (cartItem as CartProductModel).product
			binding.titleView.text = product.name
			val selectedVariant = product.selectedVariant
			binding.detailOne.text = selectedVariant?.displayText
			val price: String = formatWon(product.price)
			if (product.isSale) {
				// The regular price comes first and the sale price follows after one space, so the
				// regular price always starts at index 0.
				val priceText = String.format("%s %s", price, formatWon(product.salePrice))
				// SPANNABLE makes the stored text a Spannable, which the cast on the next line
				// needs.
				binding.subtitleView.setText(priceText, TextView.BufferType.SPANNABLE)
				val spannableString = binding.subtitleView.text as Spannable
				// The strike covers only the first price.length characters, so it crosses out the
				// regular price and leaves the sale price plain. For example, if the regular price
				// formats to 7 characters, the span covers indexes 0 to 7.
				spannableString.setSpan(StrikethroughSpan(), 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			} else {
				binding.subtitleView.text = price
			}
			binding.detailTwo.text = product.quantity.toString()
			val initialAvatar = ShareHelper.createInitialAvatar(product.name)
			val imageUrl = product.primaryImage
			binding.secondIcon.loadThumbnail(imageUrl, 160, 160, initialAvatar, initialAvatar)
			// The shipping label and amount appear only for a product that is not combined and has
			// a fee above zero. A fee of 0 or a combined product hides both.
			if (!product.isCombined && product.shippingFee > 0) {
				binding.detailThree.visible()
				binding.detailFour.visible()
				binding.detailFour.text = product.shippingFee.formatWon()
			} else {
				binding.detailThree.gone()
				binding.detailFour.gone()
			}
			// Holders are recycled, so each click listener is set again on every bind and its
			// closure captures the product now shown.
			binding.root.setOnClickListener { listener?.onProductClick(product) }
			binding.divider.setOnClickListener { listener?.onProductDelete(product) }
			binding.separator.setOnClickListener { listener?.onProductEdit(product) }
			// The match is exact and case-sensitive, so any other stockStatus value, or null,
			// hides the frame.
			binding.frame.setVisible(product.stockStatus == "OUT_OF_STOCK")
			binding.icon.setOnClickListener { listener?.onProductFavorite(product) }
		}
	}

	class ShippingViewHolder(private val binding: TextPairBinding) : CartItemViewHolder(binding.root) {
		override fun bind(cartItem: CartItem) {
			val shippingInfo = cartItem as CartShippingInfo
			// Set subtitle text for the shipping view (shipping fee)
			binding.subtitleView.text =
				itemView.context.getString(StringRes.shipping_fee, formatWon(shippingInfo.totalShippingFee.nonNullDecimal.toInt()))
			// Show how much more is needed for free shipping
			val remainingAmount = shippingInfo.remainingFreeShippingAmount
			// A null amount hides the title. Zero or a negative amount shows the free-shipping
			// text, and only a positive amount shows the add-more message.
			if (remainingAmount == null) {
				binding.titleView.gone()
			} else {
				binding.titleView.visible()
				// Check if there's a remaining amount
				if (remainingAmount.compareTo(BigDecimal.ZERO) > 0) {
					// Display the remaining amount for free shipping
					val message =
						itemView.context.getString(StringRes.add_more_for_free_shipping, remainingAmount.formatWon())
					binding.titleView.text = message
				} else {
					// Display the complete message for free shipping
					binding.titleView.setText(StringRes.free_shipping)
				}
			}
		}
	}

	class PriceInfoViewHolder(
		private val binding: RadioFormBinding,
		private val listener: CartActionListener?
	) : CartItemViewHolder(binding.root) {
		override fun bind(cartItem: CartItem) {
			val data = (cartItem as CartPriceInfo).priceInfo
			// Bind price info
			binding.valueFourView.text = data.totalProductsPrice.formatWon()
			binding.valueFiveView.text = data.totalShippingFee.formatWon()
			// The bonus caption and value are shown only when the bonus is strictly above zero.
			if (data.totalBonus.compareTo(BigDecimal.ZERO) > 0) {
				binding.captionView.visible()
				binding.valueSixView.visible()
				binding.valueSixView.text = data.totalBonus.formatWon()
			} else {
				binding.captionView.gone()
				binding.valueSixView.gone()
			}
			// The total adds products and shipping and ignores the bonus. For example, 30000 +
			// 3000 gives 33000.
			binding.valueTwoView.text = (data.totalProductsPrice + data.totalShippingFee).formatWon()
			// The listener reports true only when optionTwo is the checked button. Any other
			// checked id reports false.
			binding.optionGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
				listener?.onCombinedShippingChanged(checkedId == binding.optionTwo.id)
			}
		}
	}

	class CategoryViewHolder(
		private val binding: ButtonProgressBinding,
		private val listener: CartActionListener?
	) : CartItemViewHolder(binding.root) {

		override fun bind(cartItem: CartItem) {
			val categoryInfo = cartItem as CartCategoryPriceInfo
			// Get the CartCategory object from CartCategoryPriceInfo
			val category = categoryInfo.category
			// Bind the category data to the view
			binding.progress.max = category.minAmount.nonNullDecimal.toInt()
			binding.progress.progress = category.totalProductPrice.nonNullDecimal.toInt()
			if (categoryInfo.isErrorEnabled) {
				binding.label.setTextColor(ContextCompat.getColor(binding.root.context, ColorIds.error_text))
			} else {
				binding.label.setTextColor(ContextCompat.getColor(binding.root.context, ColorIds.default_text))
			}
			// With those numbers the remaining amount is 18000. If the total is above the minimum,
			// the result is negative and is still formatted into the message.
			val remainingAmount = category.minAmount.nonNullDecimal.subtract(category.totalProductPrice.nonNullDecimal)
			val message = binding.root.context.getString(StringRes.get_more_products, remainingAmount.formatWon())
			binding.label.setHtmlText(message)
			binding.actionButton.setOnClickListener { listener?.onCategoryClick(category.id, category.name) }
		}
	}

	interface CartActionListener {
		fun onProductClick(product: Product)
		fun onCategoryClick(id: Long?, name: String?)
		fun onProductEdit(product: Product)
		fun onProductDelete(product: Product)
		fun onProductFavorite(product: Product)
		fun onCombinedShippingChanged(checked: Boolean)
	}

	/**
	 * setItems replaces this list as a whole, and it is never changed in place.
	 */
	private var items: List<CartItem> = emptyList()

	override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
		holder.bind(getItemAt(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			VIEW_TYPE_CATEGORY -> CategoryViewHolder(ButtonProgressBinding.inflate(inflater, parent, false), listener)
			VIEW_TYPE_SHIPPING -> ShippingViewHolder(TextPairBinding.inflate(inflater, parent, false))
			VIEW_TYPE_PRICE_INFO -> PriceInfoViewHolder(RadioFormBinding.inflate(inflater, parent, false), listener)
			else -> ProductViewHolder(CardDetailBinding.inflate(inflater, parent, false), listener)
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setItems(items: List<CartItem>) {
		this.items = items
		// This rebinds every visible row, so each holder reapplies its listeners and visibility
		// after any cart change.
		notifyDataSetChanged()
	}

	/**
	 * A selection change on a shipping, price or category row is ignored.
	 */
	override fun onSelectionChanged(position: Int) {
		val item = getItemAt(position)
		// Handle favoriting if it's a product
		if (item is CartProductModel) {
			listener?.onProductFavorite((item).product)
		}
	}

	/**
	 * The answer depends only on the row kind: every product row counts as selected.
	 */
	override fun isSelected(position: Int): Boolean {
		return getItemAt(position) is CartProductModel
	}

	override fun getItemCount(): Int {
		return items.size
	}

	/**
	 * An item matching none of the three branches falls through to the product row type.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (getItemAt(position)) {
			is CartShippingInfo -> {
				VIEW_TYPE_SHIPPING
			}

			is CartPriceInfo -> {
				VIEW_TYPE_PRICE_INFO
			}

			is CartCategoryPriceInfo -> {
				VIEW_TYPE_CATEGORY
			}

			else -> VIEW_TYPE_PRODUCT
		}
	}

	private fun getItemAt(position: Int): CartItem {
		// A negative position, such as RecyclerView's -1 for no position, is clamped to the first
		// item. A position past the end, or any position on an empty list, still throws
		// IndexOutOfBoundsException.
		return items.get(if (position < 0) 0 else position)
	}

	/**
	 * These values link getItemViewType to onCreateViewHolder. Any value not matched there creates
	 * a ProductViewHolder.
	 */
	companion object {
		private const val VIEW_TYPE_PRODUCT = 0
		private const val VIEW_TYPE_SHIPPING = 1
		const val VIEW_TYPE_PRICE_INFO: Int = 2
		private const val VIEW_TYPE_CATEGORY = 3
	}
}
