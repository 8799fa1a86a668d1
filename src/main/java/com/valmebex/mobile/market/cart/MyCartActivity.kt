package com.valmebex.mobile.market.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import common.base.android.view.extensions.gone
import common.base.android.view.extensions.visible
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
import com.google.gson.Gson
import com.google.gson.JsonParseException
import d.a
import javax.inject.Inject

/**
 * Cart screen; it is both the activity and the CartView its presenter drives, so every view call
 * here comes from the presenter.
 */
class MyCartActivity : BaseMarketActivity<CartView, CartState>(), CartView {
	@Inject lateinit
	var presenterProvider: a<CartState>

	@Inject lateinit
	var gson: Gson

	private lateinit var binding: GalleryBinding

	private lateinit var cartProductsAdapter: CartAdapter

	private var cartHasItems: Boolean = false

	override fun createView(): CartView {
		return this
	}

	override fun initView() {
		// Injection runs here so presenterProvider and gson are set before createPresenter reads
		// them.
		applicationComponent.marketComponent().inject(this)
	}

	override fun createPresenter(): CartState {
		return presenterProvider.get()
	}

	override fun showEmptyCart() {
		binding.emptyCartView.visible()
		binding.actionButton.setText(StringRes.startShopping)
		binding.cartProductsRecyclerView.gone()
		// Menu visibility follows this flag; invalidateOptionsMenu makes onPrepareOptionsMenu read
		// it again.
		cartHasItems = false
		invalidateOptionsMenu()
	}

	override fun showCartUpdated() {
		binding.cartProductsRecyclerView.u1(cartProductsAdapter.getItemCount())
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
		// A RESULT_OK from checkout closes the cart too, through finishLauncher.
		finishLauncher.launch(intent)
	}

	override fun removeCartItemAt(adapterPosition: Int) {
		cartProductsAdapter.n(adapterPosition)
		binding.cartProductsRecyclerView.u1(adapterPosition)
	}

	override fun showProgress() {
		binding.progressBar.visible()
	}

	override fun hideProgress() {
		binding.progressBar.gone()
	}

	override fun showCartItems(cartItems: List<CartItem>) {
		binding.cartProductsRecyclerView.visible()
		cartProductsAdapter.setItems(cartItems)
		cartHasItems = true
		invalidateOptionsMenu()
	}

	override fun showError() {
		binding.errorView.setText(StringRes.loadError)
		binding.errorView.visible()
	}

	override fun showCartList() {
		binding.cartProductsRecyclerView.visible()
	}

	override fun showCustomDialog() {
		val customDialogBinding = ButtonFrameBinding.inflate(layoutInflater)
		val dialog = AlertDialog.Builder(this)
			.p(StringRes.customDialogTitle)
			.h(StringRes.customDialogMessage)
			.r(customDialogBinding.root)
			.a()

		// The button exists only inside the dialog's view, so its click handler is wired once the
		// dialog is shown.
		dialog.setOnShowListener {
			customDialogBinding.button.setOnClickListener {
				dialog.dismiss()
			}
		}

		// Any way of closing the dialog, button or otherwise, tells the presenter the page is
		// shown.
		dialog.setOnDismissListener {
			presenter.onPageShown()
		}

		dialog.show()
	}

	override fun hideError() {
		binding.errorView.gone()
	}

	override fun finish() {
		// The presenter hears of the finish before the activity actually finishes, whichever path
		// called finish().
		presenter.onFinish()
		super.finish()
	}

	override fun hideCartList() {
		binding.cartProductsRecyclerView.gone()
	}

	override fun showEmptyError() {
		binding.errorView.setText(StringRes.emptyError)
		binding.errorView.visible()
	}

	override fun closeScreen() {
		finish()
	}

	/**
	 * Launchers are registered as field initializers, before the activity is created, which
	 * registerForActivityResult requires.
	 */
	private val finishLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
		) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			finish()
		}
	}

	private val checkoutLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
		) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			presenter.onCheckoutInitiated()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = GalleryBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar.toolbar)
		supportActionBar?.v(true)
		setTitle(StringRes.cartTitle)
		showBackButton()

		cartProductsAdapter = CartAdapter(
			object : CartAdapter.CartActionListener {
				override fun onProductClick(product: Product) {
					val intent = Intent(this@MyCartActivity, ProductInfoActivity::class.java).apply {
						putExtra("product_id", product.id)
						putExtra("read_only", true)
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

				// The id passed as the category id is productId exactly as received, and it may be
				// null.
				override fun onCategoryClick(productId: Long?, categoryName: String?) {
					val intent = Intent(this@MyCartActivity, CategoryActivity::class.java).apply {
						putExtra("category_id", productId)
						putExtra("category_name", categoryName)
					}
					// Whatever the category screen returns, the cart reloads, since items may have
					// been changed there.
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

		binding.errorView.setOnClickListener {
			presenter.loadData()
		}

		binding.cartProductsRecyclerView.adapter = cartProductsAdapter
		// Swipe gestures go straight to the adapter through SwipeDismissCallback.
		val callback = SwipeDismissCallback(cartProductsAdapter)
		val swipeTouchCallback: ItemTouchHelper = ItemTouchHelper(callback)
		swipeTouchCallback.attachToRecyclerView(binding.cartProductsRecyclerView)
		binding.actionButton.setOnClickListener { presenter.onCheckoutInitiated() }
		// Called on every create, including after recreation, so it runs whenever the screen is
		// rebuilt.
		presenter.onClearCart()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Runs after super.onDestroy, while binding is still set, since lateinit would throw if it
		// were never assigned.
		binding.cartProductsRecyclerView.u()
	}

	/**
	 * The result code is ignored; any return reloads data.
	 */
	private val refreshLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
		) {
		presenter.loadData()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(MenuRes.cartMenu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == ViewIds.clearCartMenuItem) {
			// The menu item only asks to exit without clearing; clearing needs the confirmation
			// dialog, which passes true.
			presenter.onExitRequested(shouldClearCart = false)
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onPause() {
		super.onPause()
		// Runs on every pause, including when checkout, product or category screens open over this
		// one.
		presenter.reloadCart()
	}

	override fun showClearCartConfirmation() {
		AlertDialog.Builder(this)
			.p(StringRes.clearCartTitle)
			.h(StringRes.clearCartMessage)
			.j(StringRes.cancel, null)
			.n(StringRes.clear) { dialog, which ->
				presenter.onExitRequested(shouldClearCart = true)
			}
			.s()
	}

	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		menu?.findItem(ViewIds.clearCartMenuItem)?.apply {
			// Hidden until showCartItems has run; showEmptyCart hides it again.
			isVisible = cartHasItems
		}
		return super.onPrepareOptionsMenu(menu)
	}

	override fun showMessage() {
		showErrorMessage(StringRes.genericError)
	}

	override fun launchLogin() {
		binder.startLogin(this, checkoutLauncher)
	}
}
