/*
 * Shows one product for adding to the cart and passes every user action to the presenter. The
 * presenter answers through the ProductView callbacks that show or hide parts of this screen.
 * onCreate loads the product from the intent extras. The presenter then fills in the product, its
 * option spinners and the quantity. The add and buy buttons hand the cart change to the presenter,
 * and the cart is saved on each pause. A category minimum warning dialog closes the screen through
 * the presenter when it is dismissed.
 */
package com.valmebex.mobile.market.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.intent.startActivity
import app.view.gone
import app.view.setHtmlText
import app.view.visible
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.bitmap.getUnitLabel
import com.valmebex.mobile.bitmap.selectVariant
import com.valmebex.mobile.bitmap.setWonText
import com.valmebex.mobile.bitmap.variantPrice
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.resources.LayoutRes
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.DetailBinding
import com.valmebex.mobile.ui.binding.SpinnerBinding
import com.valmebex.mobile.ui.binding.StatusCardBinding
import com.valmebex.mobile.ui.paging.ActionDialogFragment
import dagger.Lazy
import java.math.BigDecimal

class AddToCartActivity : BaseMarketActivity<ProductView, ProductPresenter>(), ProductView {

    private lateinit var binding: DetailBinding

    /**
     * Set by injectAddToCart in initView. createPresenter reads it, so the injection must happen
     * first or the lateinit access throws.
     */
    lateinit var presenterProvider: Lazy<ProductPresenter>

    override fun createPresenter() = presenterProvider.get()
    override fun createView() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.included.toolbar)
        showBackButton()
        setTitle(getString(StringRes.add_to_cart_title))
        binding.divider.setOnClickListener(::decreaseQuantity)
        binding.separator.setOnClickListener(::increaseQuantity)
        binding.primaryButton.setOnClickListener(::onAddToCartClick)
        binding.secondaryButton.setOnClickListener(::onBuyNowClick)
        // Missing extras pass defaults, not null: orEmpty for the JSON text and 0 for the id.
        presenter.loadProduct(
            jsonData = intent.getStringExtra("json_data").orEmpty(),
            productId = intent.getLongExtra("product_id", 0)
        )
    }

    /**
     * Leaving the screen saves the cart, as the other market screens do on pause.
     */
    override fun onPause() {
        super.onPause()
        presenter.saveCartData()
    }

    override fun initView() {
        injector.injectAddToCart(this)
    }

    private fun decreaseQuantity(view: View) {
        // Passes a change of one unit, not an absolute value. The presenter works out the new
        // count and reports it back through setQuantity.
        presenter.updateQuantity(-1)
    }

    private fun increaseQuantity(view: View) {
        presenter.updateQuantity(+1)
    }

    override fun showOptionUnavailable() {
        binding.subtitleText.visible()
    }

    override fun hideOptionUnavailable() {
        binding.subtitleText.gone()
    }

    override fun onCartUpdated() {
        startActivity(MyCartActivity::class)
    }

    override fun enableAddToCart() {
        binding.primaryButton.visible()
        binding.secondaryButton.visible()
    }

    override fun setQuantity(quantity: Int) {
        // The quantity the presenter reports is shown in emptyText.
        binding.emptyText.text = quantity.toString()
    }

    override fun disableAddToCart() {
        binding.primaryButton.gone()
        binding.secondaryButton.gone()
    }

    override fun showLoading() {
        visible(binding.progressBar)
    }

    override fun hideLoading() {
        gone(binding.progressBar)
    }

    override fun close() = finish()

    override fun showContent() {
        binding.scrollView.visible()
    }

    override fun showError(messageResult: Int) = showToast(messageResult)

    override fun showProduct(product: Product) {
        // selectVariant runs on the product before its prices are read below.
        product.selectVariant()
        binding.infoText.text = product.name
        // Sale products show salePrice, and all others show variantPrice. Only one price text is
        // shown.
        if (product.isSale) {
            binding.titleText.setWonText(product.salePrice)
        } else {
            binding.titleText.setWonText(product.variantPrice)
        }
        binding.footerText.text = product.getUnitLabel()
    }

    override fun showOptionGroups(optionsGroups: List<ProductOptionsGroup>) {
        // Clears the spinners from any earlier call, so a repeated call rebuilds the groups
        // instead of adding duplicates.
        binding.actionsLayout.removeAllViews()
        optionsGroups.forEach { addOptionsGroup(it) }
    }

    private fun addOptionsGroup(group: ProductOptionsGroup) {
        val context = binding.actionsLayout.context
        val bindingGroup = SpinnerBinding.inflate(LayoutInflater.from(context), binding.actionsLayout, false)
        bindingGroup.label.text = group.name
        val items = group.options.orEmpty().toMutableList()
        // indexOf returns -1 when the group's value is not among its options, so the selection
        // falls back to the first item. For example, options [S, M, L] with value XL give 0.
        var selected = maxOf(0, items.indexOf(group.value))

        val adapter = ArrayAdapter(
            bindingGroup.root.context,
            android.R.layout.simple_spinner_item,
            items
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingGroup.spinner.adapter = adapter
        // A spinner reports its current selection to the listener once it is laid out. The
        // selected variable is captured by the listener below, so that first report is ignored.
        bindingGroup.spinner.setSelection(selected)

        bindingGroup.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Only report a change when a different option is picked
                    if (selected == position) return
                    selected = position
                    presenter.selectOption(group, adapter.getItem(position)!!)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        binding.actionsLayout.addView(bindingGroup.root)
    }

    private fun onAddToCartClick(view: View) {
        presenter.addProductToCart()
    }

    private fun onBuyNowClick(view: View) {
        // Goes through confirmCartChange rather than addProductToCart. The presenter decides the
        // flow, which may end in onCartUpdated opening the cart.
        presenter.confirmCartChange()
    }

    override fun showCategoryMinimumWarning(
        categoryId: Long,
        categoryName: String,
        minAmount: BigDecimal,
        totalProductPrice: BigDecimal,
        requiredAmount: BigDecimal,
    ) {
        val dialog = ActionDialogFragment(LayoutRes.dialog_category_min_amount)
        dialog.setOnViewCreatedListener { view ->
            val itemBinding = StatusCardBinding.bind(view)
            itemBinding.subtitleText.text = minAmount.formatWon()
            itemBinding.statusText.text = totalProductPrice.formatWon()
            // toInt drops any fraction of the amounts. For example, a minimum of 30000 and a total
            // of 12000 fill the bar to 40%.
            itemBinding.progressBar.max = minAmount.toInt()
            itemBinding.progressBar.progress = totalProductPrice.toInt()
            itemBinding.titleText.setHtmlText(
                getString(
                    StringRes.get_more_products,
                    requiredAmount.formatWon()
                )
            )
            itemBinding.actionButton.setOnClickListener {
                openCategory(categoryId, categoryName, dialog)
            }
        }
        // This runs on every dismissal, including the one openCategory makes after starting the
        // category screen. So the screen is closed behind the category screen as well.
        dialog.setOnDismissListener {
            presenter.showErrorAndClose()
        }
        dialog.show(supportFragmentManager, "CATEGORY_MIN_AMOUNT")
    }


    private fun openCategory(categoryId: Long, categoryName: String, dialog: ActionDialogFragment) {
        startActivity(
            CategoryActivity::class
        ) {
            // With CLEAR_TOP, if the category screen is already in the task, the activities above
            // it are cleared instead of stacking a new copy.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            it.putExtra("category_id", categoryId)
            it.putExtra("category_name", categoryName)
        }
        // The dismissal comes after the start call, so the dismiss listener's close does not run
        // before the category screen is requested.
        dialog.dismiss()
    }
}
