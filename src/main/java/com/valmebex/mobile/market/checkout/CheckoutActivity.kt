/*
 * Runs the checkout screen as the view side of a presenter pair. Taps on the form go to
 * CheckoutPresenter, and the presenter answers through the CheckoutView methods to toggle controls
 * and to show the address, the photo, dialogs and errors. Four activity-result launchers are
 * registered as fields, so they exist before the activity starts. Their callbacks pass a picked
 * photo or address to the presenter, or close the screen once payment returns. On success the
 * screen closes with RESULT_OK; after an error or a pending payment it closes with
 * RESULT_CANCELED.
 */
package com.valmebex.mobile.market.checkout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.R
import com.valmebex.mobile.ui.binding.FormBinding
import com.google.gson.Gson
import dagger.Lazy
import com.valmebex.mobile.di.providers.AppComponent
import javax.inject.Inject
import app.view.gone
import app.view.invisible
import app.view.setHtmlText
import app.view.setVisible
import app.view.visible

class CheckoutActivity : BaseMarketActivity<CheckoutView, CheckoutPresenter>(), CheckoutView {

    /**
     * createPresenter calls get() on this, so injectCheckout must fill it before the presenter is
     * created; Lazy delays building the presenter until that call.
     */
    @Inject
    lateinit var presenterProvider: Lazy<CheckoutPresenter>

    private lateinit var binding: FormBinding
    /**
     * Stays null until onCreateOptionsMenu finds bonus_view, so setBonusAvailable does nothing
     * before the menu exists.
     */
    private var cartBadge: TextView? = null

    // Launchers
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a non-null Uri reaches the presenter; a cancelled pick or a result without data
            // changes nothing.
            result.data?.data?.let { uri ->
                presenter.attachPhoto(uri)
            }
        }
    }

    private val addressPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The address comes back as JSON in the "json_data" extra; a null or empty string
            // skips the presenter.
            val json = result.data?.getStringExtra("json_data")
            if (!json.isNullOrEmpty()) {
                val address = Gson().fromJson(json, Address::class.java)
                presenter.selectAddress(address)
            }
        }
    }

    /**
     * The result code is not read, so any return from the screen started by showPaymentAmount ends
     * checkout with RESULT_OK.
     */
    private val orderCompletedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * This also runs for any result code: after the screen opened by showNameRequired closes, the
     * presenter is asked to use the profile address.
     */
    private val profileEditLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        presenter.useProfileAddress()
    }

    override fun createPresenter(): CheckoutPresenter = presenterProvider.get()

    override fun createView(): CheckoutView = this

    /**
     * The cast throws ClassCastException if the application does not implement AppComponent.
     */
    override fun initView() {
        (applicationContext as AppComponent).injector.injectCheckout(this)
    }

    private fun init() {
        binding.backButton.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
                imagePickerLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                // Ignore
            }
        }
        binding.clearButton.setOnClickListener { presenter.reset() }
        binding.submitButton.setOnClickListener {
            // The raw text of both inputs is sent: emailInput becomes comment and passwordInput
            // becomes houseRoom.
            presenter.checkDelivery(
                comment = binding.emailInput.text.toString(),
                houseRoom = binding.passwordInput.text.toString()
            )
        }
        binding.loginButton.setOnClickListener {
            openAddressPicker()
        }
    }

    fun openAddressPicker() {
        // The address launcher is passed in so the chosen address comes back to its callback
        // above.
        binder.openSettings(this, addressPickerLauncher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // binding is lateinit and must be set before init() and every view callback, or any read
        // of it throws.
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.checkout_title)

        // If the extras are missing, the amount defaults to 0 and shipping to an island defaults
        // to false.
        val totalAmount = intent.getIntExtra("extra_amount", 0)
        val isShippingToIsland = intent.getBooleanExtra("is_shipping_to_island", false)

        init()
        presenter.loadCheckout(totalAmount, isShippingToIsland)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.checkout, menu)
        // If the bonus item or its action view is missing, cartBadge stays null and no login
        // listener is set.
        menu.findItem(R.id.menu_bonus)?.actionView?.let { actionView ->
            cartBadge = actionView.findViewById(R.id.bonus_view)
            actionView.setOnClickListener { binder.openLogin(this) }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This runs each time the menu is prepared, so the presenter can push the current bonus
        // state back through setBonusAvailable.
        presenter.updateBonusVisibility()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun setBonusAvailable(visible: Boolean) {
        cartBadge?.setVisible(visible)
    }

    override fun showPhoto(image: Bitmap) {
        binding.image.setImageBitmap(image)
        binding.image.visible()
    }

    override fun showAddress(address: Address) {
        // trimIndent removes the shared indent, leaving two labelled lines joined by <br>.
        val addressString = """
                ${getString(R.string.recipient_name_label)}: <b>${address.recipientName}</b><br>
                ${getString(R.string.phone_number_label)}: <b>${binder.getDisplayName(address.phone)}</b>
        """.trimIndent()
        binding.title.setHtmlText(addressString)
        // A null address line is shown as empty bold text.
        binding.errorText.setHtmlText("<b>${address.address ?: ""}</b>")
    }

    override fun clearPhoto() {
        binding.image.setImageBitmap(null)
        binding.image.gone()
    }

    override fun showConfirmDialog(address: Address?, addressIndex: Int) {
        val dialog = ConfirmOrderDialogFragment()
        // The dialog passes back whether bonus points should be used, and placeOrder takes that
        // choice.
        dialog.setOnBonusSelectedListener { usePoints ->
            presenter.placeOrder(usePoints)
        }
        dialog.showConfirmDialog(supportFragmentManager, address, addressIndex)
    }

    override fun showPhotoConfirm() {
        binding.passwordLayout.error = null
    }

    override fun showPhotoControls() {
        binding.clearButton.visible()
    }

    override fun hidePhotoControls() {
        binding.backButton.visible()
    }

    override fun showNameRequired() {
        binder.openSearch(this, profileEditLauncher)
    }

    override fun showAddPhotoButton() {
        binding.passwordLayout.gone()
    }

    override fun showRemovePhotoButton() {
        binding.passwordLayout.visible()
    }

    override fun showPaymentAmount(amount: Int) {
        binder.startForResult(this, amount, orderCompletedLauncher)
    }

    override fun hideRemovePhotoButton() {
        binding.clearButton.gone()
    }

    override fun updateSummary() {
        binding.backButton.gone()
    }

    override fun showOrderSuccess() {
        // Skips the dialog if the activity is already closing. The dialog cannot be cancelled, so
        // only OK ends the screen.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setTitle(R.string.order_created_title)
            .setMessage(R.string.order_created_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showOrderError() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.error_order)
            .setPositiveButton(R.string.ok) { _, _ ->
                setResult(RESULT_CANCELED)
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showLoading() {
        // invisible keeps the button's space, so the layout does not shift while the progress bar
        // shows; hideLoading swaps them back.
        binding.submitButton.invisible()
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
        binding.submitButton.visible()
    }

    override fun showErrorMessage(messageRes: Int) {
        showToast(messageRes)
    }

    override fun showPendingPayment() {
        if (isFinishing) return
        // When the confirm dialog calls this callback, checkout ends with RESULT_CANCELED.
        binder.showConfirmDialog(supportFragmentManager) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun showFieldError(messageRes: Int) {
        // The message appears on passwordLayout, and showPhotoConfirm clears it by setting the
        // error to null.
        binding.passwordLayout.error = getString(messageRes)
    }
}
