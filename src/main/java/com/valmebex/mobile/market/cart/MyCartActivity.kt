/*
 * Shows the shopping cart as a swipeable list and sends cart edits to CartPresenter, which answers
 * through the CartView methods to change what is visible. The presenter comes from an injected
 * Lazy, so initView's injection must happen before createPresenter runs. onCreate builds the
 * adapter, whose callbacks either open other screens or call the presenter, then asks the
 * presenter for the saved cart; onPause saves it again. cartHasItems decides whether the
 * clear-cart menu item is visible. Results from the launched screens close the cart, reload it or
 * call onCheckout.
 */
package com.valmebex.mobile.market.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import app.view.gone
import app.view.visible
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.checkout.CheckoutActivity
import com.valmebex.mobile.market.model.CartItem
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.product.adapter.SwipeDismissCallback
import com.valmebex.mobile.resources.MenuRes
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.resources.ViewIds
import com.valmebex.mobile.ui.binding.ButtonFrameBinding
import com.valmebex.mobile.ui.binding.GalleryBinding
import com.valmebex.mobile.di.providers.AppComponent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import dagger.Lazy
import javax.inject.Inject

class MyCartActivity : BaseMarketActivity<CartView, CartPresenter>(), CartView {
	/**
	 * Set by injectMyCart in initView; createPresenter reads it, and reading a lateinit before
	 * injection throws UninitializedPropertyAccessException.
	 */
	@Inject lateinit
	var presenterProvider: Lazy<CartPresenter>

	@Inject lateinit
	var gson: Gson

	private lateinit var binding: GalleryBinding

	private lateinit var cartProductsAdapter: CartAdapter

	/**
	 * Starts false, so the clear-cart item stays hidden until showCartItems sets it true; each
	 * change is followed by invalidateOptionsMenu so onPrepareOptionsMenu reads the new value.
	 */
	private var cartHasItems: Boolean = false

	override fun createView(): CartView {
		return this
	}

	override fun initView() {
		(applicationContext as AppComponent).injector.injectMyCart(this)
	}

	override fun createPresenter(): CartPresenter {
		return presenterProvider.get()
	}

	override fun showEmptyCart() {
		binding.container.visible()
		binding.actionButton.setText(StringRes.startShopping)
		binding.recyclerView.gone()
		cartHasItems = false
		invalidateOptionsMenu()
	}

	override fun showCartUpdated() {
		binding.recyclerView.smoothScrollToPosition(cartProductsAdapter.getItemCount())
		showToast(StringRes.cartUpdated)
	}

	override fun startCheckout(
		total: Int,
		isShippingToIsland: Boolean?
		) {
		val intent = Intent(this, CheckoutActivity::class.java).apply {
			putExtra("extra_amount", total)
			putExtra("is_shipping_to_island", isShippingToIsland)
		}
		// Launched through finishLauncher, so a RESULT_OK from checkout also finishes this screen.
		finishLauncher.launch(intent)
	}

	override fun showItemErrorAt(adapterPosition: Int) {
		// Rebinds the row so it can show its error state, then scrolls it into view.
		cartProductsAdapter.notifyItemChanged(adapterPosition)
		binding.recyclerView.smoothScrollToPosition(adapterPosition)
	}

	override fun showProgress() {
		binding.progressBar.visible()
	}

	override fun hideProgress() {
		binding.progressBar.gone()
	}

	override fun showCartItems(cartItems: List<CartItem>) {
		binding.recyclerView.visible()
		cartProductsAdapter.setItems(cartItems)
		cartHasItems = true
		invalidateOptionsMenu()
	}

	override fun showError() {
		binding.titleText.setText(StringRes.loadError)
		binding.titleText.visible()
	}

	override fun showCartList() {
		binding.recyclerView.visible()
	}

	override fun showCustomDialog() {
		val customDialogBinding = ButtonFrameBinding.inflate(layoutInflater)
		val dialog = AlertDialog.Builder(this)
			.setTitle(StringRes.customDialogTitle)
			.setMessage(StringRes.customDialogMessage)
			.setView(customDialogBinding.root)
			.create()

		// The button listener is attached once the dialog is shown, and its only job is to
		// dismiss.
		dialog.setOnShowListener {
			customDialogBinding.button.setOnClickListener {
				dialog.dismiss()
			}
		}

		// Any way the dialog closes, by the button or otherwise, ends in presenter.onPageShown.
		dialog.setOnDismissListener {
			presenter.onPageShown()
		}

		dialog.show()
	}

	override fun hideError() {
		binding.titleText.gone()
	}

	override fun finish() {
		// closeScreen and finishLauncher both end here, so a pending load is cancelled before
		// either of them closes the screen.
		presenter.cancelLoad()
		super.finish()
	}

	override fun hideCartList() {
		binding.recyclerView.gone()
	}

	override fun showEmptyError() {
		binding.titleText.setText(StringRes.emptyError)
		binding.titleText.visible()
	}

	override fun closeScreen() {
		finish()
	}

	/**
	 * Registered as a property initializer, so registration happens during construction, before
	 * the activity is started, as registerForActivityResult requires.
	 */
	private val finishLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
		) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			finish()
		}
	}

	/**
	 * Used by launchLogin; a RESULT_OK on return calls presenter.onCheckout.
	 */
	private val checkoutLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
		) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			presenter.onCheckout()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// binding must be assigned here, before any CartView method touches it, because it is
		// lateinit.
		binding = GalleryBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		setTitle(StringRes.cartTitle)
		showBackButton()

		// Product clicks and category clicks open other screens directly; edit raises quantity,
		// delete lowers it, favorite removes the product, and the combined-shipping toggle calls
		// setSelectAll.
		cartProductsAdapter = CartAdapter(
			object : CartAdapter.CartActionListener {
				override fun onProductClick(product: Product) {
					val intent = Intent(this@MyCartActivity, ProductInfoActivity::class.java).apply {
						putExtra("product_id", product.id)
						putExtra("read_only", true)
						// The detail screen gets the price the cart uses: with isSale true, price
						// 500 and salePrice 400, fixed_price is 400.
						putExtra(
							"fixed_price",
							if (product.isSale) product.salePrice else product.price
							)

						product.selectedVariant?.let { variant ->
							// the variant extra is optional; it is left out if it can't be serialized
							try {
								val variantJson = gson.toJson(variant)
								putExtra("selected_variant", variantJson)
							} catch (e: JsonParseException) {
							} catch (e: IllegalStateException) {
							}
						}
					}
					startActivity(intent)
				}

				override fun onCategoryClick(productId: Long?, categoryName: String?) {
					val intent = Intent(this@MyCartActivity, CategoryActivity::class.java).apply {
						// The productId argument is sent under the category_id key.
						putExtra("category_id", productId)
						putExtra("category_name", categoryName)
					}
					// refreshLauncher reloads the cart whatever result code comes back.
					refreshLauncher.launch(intent)
				}

				override fun onProductEdit(product: Product) {
					presenter.increaseQuantity(product)
				}

				override fun onProductDelete(product: Product) {
					presenter.decreaseQuantity(product)
				}

				override fun onProductFavorite(product: Product) {
					presenter.removeProduct(product)
				}

				override fun onCombinedShippingChanged(showCombinedShipping: Boolean) {
					presenter.setSelectAll(showCombinedShipping)
				}
			}
			)

		// Tapping the error text retries the load.
		binding.titleText.setOnClickListener {
			presenter.loadCart()
		}

		binding.recyclerView.adapter = cartProductsAdapter
		val callback = SwipeDismissCallback(cartProductsAdapter)
		val swipeTouchCallback: ItemTouchHelper = ItemTouchHelper(callback)
		// Swipes on rows are handled by SwipeDismissCallback acting on the same adapter.
		swipeTouchCallback.attachToRecyclerView(binding.recyclerView)
		// The same button starts checkout or, when showEmptyCart has set its text to start
		// shopping, still calls onCheckout; the presenter decides what follows.
		binding.actionButton.setOnClickListener { presenter.onCheckout() }
		// Called last, so any callback into showCartItems finds cartProductsAdapter already
		// initialized.
		presenter.loadSavedCart()
	}

	override fun onDestroy() {
		super.onDestroy()
		binding.recyclerView.clearOnScrollListeners()
	}

	private val refreshLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
		) {
		presenter.loadCart()
	}

	/**
	 * The menu is inflated with every item; visibility of the clear-cart item is set in
	 * onPrepareOptionsMenu.
	 */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(MenuRes.cartMenu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == ViewIds.clearCartMenuItem) {
			// The first request is not forced; the confirmation dialog's positive button repeats
			// it with force = true.
			presenter.onExitRequested(force = false)
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onPause() {
		super.onPause()
		// Saved on every pause, pairing with loadSavedCart in onCreate.
		presenter.saveCart()
	}

	override fun showClearCartConfirmation() {
		AlertDialog.Builder(this)
			.setTitle(StringRes.clearCartTitle)
			.setMessage(StringRes.clearCartMessage)
			.setNegativeButton(StringRes.cancel, null)
			.setPositiveButton(StringRes.clear) { dialog, which ->
				presenter.onExitRequested(force = true)
			}
			.show()
	}

	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		// menu is nullable here, so the safe calls skip the update when there is no menu or no
		// such item.
		menu?.findItem(ViewIds.clearCartMenuItem)?.apply {
			isVisible = cartHasItems
		}
		return super.onPrepareOptionsMenu(menu)
	}

	override fun showMessage() {
		showToast(StringRes.genericError)
	}

	override fun launchLogin() {
		// The result returns through checkoutLauncher.
		binder.openOrderHistory(this, checkoutLauncher)
	}
}
