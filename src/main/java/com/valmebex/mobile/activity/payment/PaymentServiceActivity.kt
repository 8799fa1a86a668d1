/*
 * Shows one payment provider's services and the form for the chosen service, then passes the
 * filled form to a confirmation screen. onCreate checks authorization, wires the FieldsController
 * callbacks and asks the presenter to fetch the provider from the intent's id and optional JSON.
 * The presenter answers through showServices, showService, showProvider or showForm. A submitted
 * form arrives in showForm, which attaches the cached provider name and logo. Nested provider and
 * confirmation screens are started for a result, and an OK from either closes this screen with OK
 * as well. A contact-phone request from the form goes through a permission request, a contact
 * picker and a stored callback.
 */
package com.valmebex.mobile.activity.payment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.image.loadImage
import app.intent.isPermissionGranted
import app.intent.startActivity
import app.types.isTrue
import app.view.childViews
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmationActivity
import com.valmebex.mobile.bitmap.getLongExtra
import com.valmebex.mobile.binding.ActivityPaymentServiceBinding
import com.valmebex.mobile.binding.PaymentProviderServiceItemBinding
import com.valmebex.mobile.form.field.FieldsController
import com.valmebex.mobile.model.PaymentForm
import com.valmebex.mobile.model.PaymentProvider
import com.valmebex.mobile.model.PaymentProviderService
import com.google.gson.Gson
import dagger.Lazy
import javax.inject.Inject

class PaymentServiceActivity : BaseActivity<PaymentView, PaymentPresenter>(), PaymentView {

    @Inject
    lateinit var presenterProvider: Lazy<PaymentPresenter>

    @Inject
    lateinit var gson: Gson

    private lateinit var formDelegate: FieldsController

    private lateinit var binding: ActivityPaymentServiceBinding

    /**
     * Cached by showProviderName so that showForm can copy it into the outgoing form.
     */
    private var providerName: String? = null

    /**
     * Cached by showLogo for the same reason as providerName.
     */
    private var providerLogo: String? = null

    override fun createPresenter() = presenterProvider.get()

    override fun createView() = this

    override fun injectDependencies() {
        appInstance.presenterComponent.injectPaymentServiceActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before inflating, so binding stays uninitialized on this path and nothing that
        // touches binding may run afterwards.
        if (!presenter.isAuthorized()) {
            startActivity<LoginActivity>()
            finish()
            return
        }
        binding = ActivityPaymentServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButton()
        // onSubmit only hides the keyboard, and onFormReady hands the completed form to the
        // presenter. onTokenRequest lets a field ask for a phone number picked from contacts.
        formDelegate = FieldsController(appInstance.presenterComponent).apply {
            onSubmit = { hideKeyboard() }
            onFormReady = { form -> presenter.submitForm(form) }
            onTokenRequest = { callback ->
                requestContactNumber(callback)
            }
        }
        showProviderName(intent.getStringExtra("provider_name"))
        showLogo(intent.getStringExtra("provider_logo"))
        val id = intent.getLongExtra("id")
        // An absent or blank json_data extra becomes null, so the presenter gets only the id; a
        // non-blank value is parsed with Gson into a PaymentProvider.
        val json = intent.getStringExtra("json_data").orEmpty()
        val provider = if (json.isNotBlank()) gson.fromJson(json, PaymentProvider::class.java) else null
        presenter.fetchProvider(id, provider)
        requireLogin()
    }

    override fun showServices(services: List<PaymentProviderService>) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.servicesContainer.removeAllViews()
        // With exactly one service there is nothing to choose, so it is selected at once and the
        // list is hidden. An empty list falls into the else branch and shows an empty list.
        if (services.size == 1) {
            presenter.onServiceSelected(services.first())
            binding.servicesScrollView.gone()
        } else {
            binding.servicesScrollView.visible()
            services.forEach { service ->
                val itemBinding =
                    PaymentProviderServiceItemBinding.inflate(layoutInflater, binding.servicesContainer, false)
                itemBinding.titleView.text = service.name
                itemBinding.titleView.isSelected = service.isSelected.isTrue()
                itemBinding.root.setOnClickListener {
                    // Compares each child with the tapped row's root, so only the tapped title
                    // stays marked as selected.
                    binding.servicesContainer.childViews.forEach { view ->
                        view.findViewById<TextView>(R.id.titleView).isSelected = view == itemBinding.root
                    }
                    presenter.onServiceSelected(service)
                }
                binding.servicesContainer.addView(itemBinding.root)
                // Services already flagged as selected are reported while the rows are built; if
                // several are flagged, each one is reported in list order.
                if (service.isSelected.isTrue()) {
                    presenter.onServiceSelected(service)
                }
            }
        }
    }

    override fun showError(message: String) = showErrorMessage(message)

    override fun showLogo(logo: String?) {
        providerLogo = logo
        // A null or blank logo hides the whole logo container.
        binding.logoContainer.setVisible(logo.isNullOrBlank().not())
        binding.logoView.loadImage(logo)
    }

    override fun showProvider(provider: PaymentProvider) {
        // Opens another instance of this activity that carries only the provider JSON; its OK
        // result is handled by providerActivity.
        providerActivity.launch(Intent(this, PaymentServiceActivity::class.java).apply {
            putExtra("json_data", gson.toJson(provider))
        })
    }

    override fun showProgress() {
        binding.progressBar.visible()
    }

    override fun hideProgress() {
        binding.progressBar.gone()
    }

    override fun showUnknownError() {
        showErrorRes(R.string.unknown_error_occurred_try_later)
    }

    override fun showProviderName(name: String?) {
        providerName = name
        binding.providerNameView.text = name
        setTitle(name)
    }

    override fun showService(service: PaymentProviderService) {
        binding.formView.visible()
        // Null entries in the service's field list are dropped before binding.
        formDelegate.bindFields(binding.formView, binding.fieldsContainer, service.fields.filterNotNull(), service)
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            pickContact()
        }
    }

    /**
     * Registered as a property initializer so that registration happens during construction,
     * before the activity is started, as the Activity Result API requires.
     */
    private val providerActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    override fun showForm(paymentForm: PaymentForm) {
        paymentForm.providerLogo = providerLogo
        paymentForm.name = providerName
        formActivity.launch(Intent(this, PaymentConfirmationActivity::class.java).apply {
            putExtra("payment_form", gson.toJson(paymentForm))
        })
    }

    private val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val phone = if (result.resultCode == RESULT_OK &&
                result.data != null
            ) {
                // readContactPhone may return null, and then the callback is not invoked.
                presenter.readContactPhone(this, result.data!!)
            } else return@registerForActivityResult
            phone?.let { contactPickerCallback?.invoke(it) }
        }

    private val formActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    private fun pickContact() {
        try {
            val parsePhonesIntent = Intent(Intent.ACTION_PICK).apply {
                // This MIME type asks the picker for a list of phone-number entries rather than
                // whole contacts.
                type = "vnd.android.cursor.dir/phone_v2"
            }
            contactPickerLauncher.launch(parsePhonesIntent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    /**
     * Holds only the latest request, because each call to requestContactNumber overwrites it.
     */
    private var contactPickerCallback: ((String) -> Unit)? = null

    private fun requestContactNumber(callback: (String) -> Unit) {
        contactPickerCallback = callback
        // Picks directly when READ_CONTACTS is already granted; otherwise permissionLauncher picks
        // after the permission is granted.
        if (isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
            pickContact()
        } else {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

}
