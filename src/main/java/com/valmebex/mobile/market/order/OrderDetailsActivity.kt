/*
 * Shows one order's details and lets the customer pay for it, cancel it, re-add products to the
 * cart or open its delivery tracking. onCreate reads the order id from the "order_id" extra and
 * passes it to presenter.start. The presenter then fills the screen through the OrderPaymentView
 * callbacks below: products, prices, status, address, seller message, progress bars and button
 * states. Button, dialog and list clicks go back to the presenter, so the activity keeps no order
 * state of its own apart from the views and the cart badge.
 */
package com.valmebex.mobile.market.order

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.loadImage
import app.view.gone
import app.view.invisible
import app.view.setHtmlText
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.resources.LayoutRes
import com.valmebex.mobile.resources.MenuRes
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.resources.ViewIds
import com.valmebex.mobile.ui.binding.CheckableItemBinding
import com.valmebex.mobile.ui.binding.HeadingBinding
import com.valmebex.mobile.ui.binding.HomeScreenBinding
import com.valmebex.mobile.ui.binding.ImageRadioBinding
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.bitmap.setWonText
import com.valmebex.mobile.di.providers.AppComponent
import com.valmebex.mobile.ui.paging.ActionDialogFragment
import com.google.android.material.snackbar.Snackbar
import dagger.Lazy
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Displays a complete list of ordered products and allows the customer to check the delivery status.
 */
class OrderDetailsActivity : BaseMarketActivity<OrderPaymentView, OrderPaymentPresenter>(),
    OrderPaymentView {

    /**
     * Filled by initView, which must run before createPresenter because reading a lateinit
     * property before it is set throws; Lazy defers building the presenter until get() is called.
     */
    @Inject
    lateinit var presenterProvider: Lazy<OrderPaymentPresenter>

    /**
     * Receives its rows only through showProducts; its click callback is attached in
     * setupProductList.
     */
    private val productAdapter = InfoState()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; any returned result, including a cancel, triggers a reload.
     */
    private val refreshLauncher = registerForActivityResult(StartActivityForResult()) {
        presenter.loadDetails()
    }

    private lateinit var binding: HomeScreenBinding
    /**
     * Stays null until onCreateOptionsMenu runs, so showCartCount uses safe calls and drops counts
     * that arrive before the menu exists.
     */
    private var cartBadge: TextView? = null

    override fun initView() {
        (applicationContext as AppComponent).injector.injectOrderDetails(this)
    }

    override fun createPresenter(): OrderPaymentPresenter {
        return presenterProvider.get()
    }

    /**
     * Views must be inflated and wired before presenter.start, because the presenter may call the
     * show methods straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.footerLayout)

        setSupportActionBar(binding.includedItem.toolbar)
        showBackButton()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(StringRes.order_details)

        setupProductList()
        bindClickListeners()

        // A missing extra yields order id 0.
        presenter.start(intent.getLongExtra("order_id", 0L))
    }

    private fun setupProductList() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@OrderDetailsActivity)
            adapter = productAdapter
            setHasFixedSize(true)
        }
        // A tap on a product row adds that product to the cart through the presenter.
        productAdapter.onProductClick = { presenter.addProductToCart(it) }
    }

    private fun bindClickListeners() {
        binding.secondaryButton.setOnClickListener { presenter.onPayClicked() }
        // The divider doubles as the refresh control; it is shown by showNetworkError and hidden by
        // hidePaymentButtons.
        binding.divider.setOnClickListener { presenter.loadDetails() }
        binding.primaryButton.setOnClickListener { showCancelConfirmDialog() }
    }

    /**
     * Passing refreshLauncher means the order reloads once the launched screen returns.
     */
    override fun showNotEnoughFunds(code: Int) {
        binder.startForResult(this, code, refreshLauncher)
    }

    /**
     * Builds a new dialog on each call, with the total shown in the title and a choice of payment
     * method in the body.
     */
    override fun showPaymentOptions(
        totalAmount: Int, bankBonusRate: BigDecimal, showBankBonus: Boolean
    ) {
        // This local binding shadows the activity's binding field within this method.
        val binding = ImageRadioBinding.inflate(layoutInflater)
        // The bonus icon and title are only made visible here; when showBankBonus is false they
        // keep the layout's own visibility.
        if (showBankBonus) {
            binding.iconImage.visible()
            binding.titleText.visible()
        }
        val bankBonusTitle = getString(StringRes.bank_bonus)
            .replace("{{bonus_rate}}", bankBonusRate.toString())
        binding.titleText.setHtmlText(bankBonusTitle)

        // The positive button passes true only when the first radio button is the checked one.
        AlertDialog.Builder(this)
            .setView(binding.root)
            .setPositiveButton(StringRes.pay) { _, _ ->
                presenter.payForTransaction(binding.radioGroup.checkedRadioButtonId == binding.firstRadio.id)
            }
            .setCustomTitle(HeadingBinding.inflate(layoutInflater).also {
                it.headingText.isAllCaps = false
                it.headingText.setHtmlText(getString(StringRes.payment_title, formatWon(totalAmount)))
            }.root)
            .show()
    }

    /**
     * Alternative payment prompt hosted in a fragment, so its listeners are attached only once the
     * dialog's view is created.
     */
    override fun showPaymentDialog(bonusRate: BigDecimal, allowTwice: Boolean) {
        ActionDialogFragment(LayoutRes.dialog_bank_bonus).apply {
            setOnViewCreatedListener {
                CheckableItemBinding.bind(it).run {
                    val message = this@OrderDetailsActivity.getString(StringRes.bank_bonus)
                        .replace("{{bonus_rate}}", bonusRate.toString())
                    labelText.setHtmlText(message)

                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        presenter.setLoading(isChecked)
                    }

                    // Dismisses before paying, so the dialog is already closed when the presenter
                    // reacts.
                    actionButton.setOnClickListener {
                        dismiss()
                        presenter.payForTransaction(allowTwice)
                    }
                }
            }
        }.show(supportFragmentManager, "bankBonusDialog")
    }

    /**
     * Does nothing once the activity is finishing, when a dialog window can no longer be shown on
     * it.
     */
    fun showCancelConfirmDialog() {
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setMessage(StringRes.cancel_order_confirm)
                .setPositiveButton(StringRes.yes) { _, _ -> presenter.cancelTransaction() }
                .setNegativeButton(StringRes.no, null)
                .show()
        }
    }

    /**
     * The listener captures orderId and forwards it under the same "order_id" key that
     * OrderTrackingActivity reads.
     */
    override fun showOrderShipped(orderId: Long) {
        binding.tertiaryButton.visible()
        binding.tertiaryButton.setOnClickListener {
            Intent(this, OrderTrackingActivity::class.java).apply {
                putExtra("order_id", orderId)
                startActivity(this)
            }
        }
    }

    /**
     * Null, empty or whitespace-only messages hide the text view entirely instead of showing an
     * empty template.
     */
    override fun showOrderMessage(message: String?) {
        if (!message.isNullOrBlank()) {
            binding.emptyText.setHtmlText(
                getString(StringRes.seller_message, message)
            )
            binding.emptyText.visible()
        } else {
            binding.emptyText.gone()
        }
    }

    override fun showShippingAddress(address: String?, imageUrl: String?) {
        binding.errorText.setHtmlText(
            getString(StringRes.shipping_address, address)
        )
        binding.iconImage.loadImage(imageUrl)
    }

    override fun showProducts(products: List<Product>) {
        productAdapter.setProducts(products)
    }

    /**
     * All three amounts go through setWonText, e.g. productAmount, deliveryFee and totalAmount
     * appear in statusText, hintText and actionText in that order.
     */
    override fun showPriceBreakdown(productAmount: Int, deliveryFee: Int, totalAmount: Int) {
        binding.statusText.setWonText(productAmount)
        binding.hintText.setWonText(deliveryFee)
        binding.actionText.setWonText(totalAmount)
    }

    override fun showStatus(statusText: String) {
        binding.titleText.setHtmlText(getString(StringRes.order_status, statusText))
    }

    override fun showNetworkError() {
        binding.divider.visible()
    }

    override fun hidePaymentButtons() {
        binding.divider.gone()
    }

    /**
     * A count of 0 hides the badge; any positive count shows it with that number.
     */
    override fun showCartCount(count: Int) {
        cartBadge?.text = count.toString()
        cartBadge?.setVisible(count > 0)
    }

    /**
     * invisible keeps the buttons' space in the layout, so the screen does not shift when
     * showPaymentPending shows them again.
     */
    override fun clearDetails() {
        binding.primaryButton.invisible()
        binding.secondaryButton.invisible()
    }

    /**
     * Re-enables the buttons as well as showing them, undoing an earlier disableButtons.
     */
    override fun showPaymentPending() {
        binding.primaryButton.isEnabled = true
        binding.secondaryButton.isEnabled = true
        binding.primaryButton.visible()
        binding.secondaryButton.visible()
    }

    override fun disableButtons() {
        binding.primaryButton.isEnabled = false
        binding.secondaryButton.isEnabled = false
    }

    override fun openCart() {
        startActivity(Intent(this, MyCartActivity::class.java))
    }

    /**
     * Anchored to the root footer layout, so it appears at the bottom of the screen.
     */
    fun showSnackbar(messageId: Int) {
        Snackbar.make(binding.footerLayout, messageId, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * progressBar is driven by showLoading/hideLoading and secondProgressBar by
     * showProgress/hideProgress, so the two toggle independently.
     */
    override fun showLoading() {
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
    }

    override fun showProgress() {
        binding.secondProgressBar.visible()
    }

    override fun showDetails() {
        binding.buttonBar.visible()
        showActionContainer()
    }

    fun showActionContainer() {
        binding.contentLayout.visible()
    }

    override fun showLoadError() {
        showToast(StringRes.order_load_error)
    }

    override fun hideProgress() {
        binding.secondProgressBar.gone()
    }

    override fun showError() {
        showDefaultError()
    }

    /**
     * RESULT_OK tells an activity that started this one for a result that the order flow ended
     * normally.
     */
    override fun close() {
        setResult(RESULT_OK)
        finish()
    }

    override fun createView() = this

    /**
     * Saves the cart each time the screen leaves the foreground, including before it is finished.
     */
    override fun onPause() {
        super.onPause()
        presenter.saveCart()
    }

    /**
     * The cart icon opens MyCartActivity directly without going through the presenter, while the
     * badge is filled later by showCartCount.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.order_details, menu)

        val actionView = menu.findItem(ViewIds.menu_cart).actionView
        cartBadge = actionView.findViewById(ViewIds.cart_badge)
        actionView.setOnClickListener {
            startActivity(Intent(this, MyCartActivity::class.java))
        }
        return true
    }
}
