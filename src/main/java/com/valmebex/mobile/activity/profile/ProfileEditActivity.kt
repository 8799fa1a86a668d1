/*
 * Shows a profile editing form whose fields come from the presenter and hands avatar picking,
 * address picking, phone verification and saving back to that presenter. onCreate inflates the
 * binding, wires the buttons and the permission launcher, then calls initForSetupType with the
 * intent's type extra. The presenter answers through the view methods, and showFields turns each
 * FormField into a field delegate. showFields also keeps references to the phone, nationality,
 * bank and full-name delegates, which the scroll, focus and value callbacks use later. The binding
 * must exist before any of these callbacks run.
 */
package com.valmebex.mobile.activity.profile

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.image.loadImage
import app.intent.isPermissionGranted
import app.types.toLongOrZero
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.address.AddressBookActivity
import com.valmebex.mobile.activity.profile.verify.ProfileRequestSmsActivity
import com.valmebex.mobile.binding.ProfileEditBinding
import com.valmebex.mobile.form.field.BaseFieldView
import com.valmebex.mobile.form.field.DateFieldView
import com.valmebex.mobile.form.field.NoOpFormFieldView
import com.valmebex.mobile.form.field.OptionsFormFieldView
import com.valmebex.mobile.form.field.PickerFieldView
import com.valmebex.mobile.form.field.TextFieldView
import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormField
import com.google.android.material.snackbar.Snackbar
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog
import dagger.Lazy
import javax.inject.Inject

/**
 * MVP screen that acts as its own ProfileEditView; the presenter comes from the Dagger Lazy that
 * injectDependencies fills.
 */
class ProfileEditActivity :
    BaseActivity<ProfileEditView, ProfileEditPresenter>(),
    ProfileEditView {

    /**
     * Lazy delays building the presenter until createPresenter calls get().
     */
    @Inject
    lateinit var presenterProvider: Lazy<ProfileEditPresenter>

    override fun createPresenter(): ProfileEditPresenter = presenterProvider.get()

    override fun createView(): ProfileEditView = this

    /**
     * Replaced whenever showFields runs. Before then the list is empty, and all() on an empty list
     * is true, so a save tap would still call saveProfile.
     */
    private var fieldDelegates: List<BaseFieldView<*, *>> = emptyList()

    /**
     * Set only when a PICKER field named "phone" is bound; while null, showPhoneNumber does
     * nothing.
     */
    private var phoneDelegate: PickerFieldView? = null

    override fun showLoading() {
        supportActionBar?.hide()
        binding.profileImageContainer.gone()
        binding.completeProfileContainer.visible()
    }

    override fun hideLoading() {
        binding.fieldsContainer.removeAllViews()
    }

    override fun onRetry() {
        binding.buttonRefresh.gone()
    }

    override fun onRetryFailed() {
        binding.buttonRefresh.visible()
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectProfileEditActivity(this)
    }

    /**
     * lateinit, so any view callback that runs before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileEditBinding

    /**
     * Returns early when no text field named "fullName" was bound. After 250 ms it focuses the
     * field and scrolls until its bottom edge is in view.
     */
    override fun showNameSetupScreen() {
        val view = fullNameDelegate?.getRootView() ?: return
        view.postDelayed({
            view.requestFocus()
            binding.scrollView.smoothScrollTo(0, view.bottom)
        }, 250)
    }

    override fun hideProgress() {
        binding.progressBar.gone()
    }

    override fun showProgress() {
        binding.progressBar.visible()
    }

    override val screenContentView: View get() = binding.contentView

    /**
     * Does nothing unless an OPTION field named "bank" was bound.
     */
    override fun showBankSetup() {
        bankDelegate?.apply { scrollToDelegate(this) }
    }

    override fun setAvatarBitmap(bitmap: Bitmap) {
        binding.profileImageView.setImageBitmap(bitmap)
    }

    override fun saveSuccess() {
        finish()
    }

    /**
     * Both a null and a blank URL fall back to the placeholder drawable.
     */
    override fun showAvatar(url: String?) {
        if (url.isNullOrBlank()) {
            binding.profileImageView.setImageResource(R.drawable.profile_image_placeholder)
        } else {
            binding.profileImageView.loadImage(url)
        }
    }

    override fun showSaveButton() {
        binding.buttonSave.visible()
    }

    override fun hideSaveButton() {
        binding.buttonSave.gone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated first because every later step and every view callback reads it.
        binding = ProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        setTitle(R.string.edit_profile)
        showBackButton()

        binding.profileImageView.setOnClickListener {
            openImagePicker()
        }

        binding.buttonSave.setOnClickListener {
            fieldDelegates.forEach { it.detachView() }
            // Saves only when every field passes validation
            val validForm = fieldDelegates.all(BaseFieldView<*, *>::isValid)
            if (validForm) {
                presenter.saveProfile()
            }
        }

        // A missing extra becomes an empty string before it reaches the presenter, both here and
        // on retry.
        val setupType = intent.getStringExtra(EXTRA_TYPE)
        presenter.initForSetupType(setupType.orEmpty())
        // onRetryFailed shows this button when loading fails; a tap loads again.
        binding.buttonRefresh.setOnClickListener {
            presenter.initForSetupType(setupType.orEmpty())
        }

        // The snackbar is built once and reused, so the isShown check below stops a repeated
        // denial from showing it again while it is visible.
        permissionSnackBar = Snackbar
            .make(binding.buttonSave, R.string.storage_permission_unavailable, Snackbar.LENGTH_LONG)

        // Registered during onCreate, which is before the activity is started, as the Activity
        // Result API requires. When the permission is granted, openImagePicker runs again and now
        // gets past its permission check.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                openImagePicker()
            } else if (!permissionSnackBar.isShown) {
                permissionSnackBar.show()
            }
        }
    }

    /**
     * Remembers which picker field opened the address book, so the returned address goes back to
     * that field.
     */
    private var addressFieldDelegate: PickerFieldView? = null
    /**
     * This field and the two below are set in showFields by field name and stay null if no field
     * of that name exists.
     */
    private var nationalityDelegate: OptionsFormFieldView? = null
    private var bankDelegate: OptionsFormFieldView? = null
    private var fullNameDelegate: TextFieldView? = null

    // Focuses the field, scrolls down to it and opens its options after a short delay
    private fun scrollToDelegate(delegate: OptionsFormFieldView) {
        val fieldView = delegate.getRootView()
        fieldView.postDelayed({
            delegate.focusInput()
            binding.scrollView.smoothScrollTo(0, fieldView.bottom)
            delegate.openOptions()
        }, 250)
    }

    override fun showNationalitySetup() {
        nationalityDelegate?.apply { scrollToDelegate(this) }
    }

    /**
     * Registered in a property initializer while the activity is being constructed. The phone
     * number is reloaded from the presenter whatever result code comes back.
     */
    private val phoneVerifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.loadPhoneNumber()
        }

    /**
     * PickerFieldView calls this with its pick action. Any action other than the two constants is
     * ignored.
     */
    private val pickActionHandler: (String, PickerFieldView) -> Unit = { pickAction, fieldView ->
        when (pickAction) {
            PICK_ACTION_ADDRESS_BOOK -> {
                addressFieldDelegate = fieldView
                val intent = Intent(this, AddressBookActivity::class.java)
                // Sends EXTRA_TYPE set to "pick", so AddressBookActivity receives the same extra
                // key this screen reads for its setup type.
                intent.putExtra(EXTRA_TYPE, EXTRA_PICK)
                addressBookLauncher.launch(intent)
            }

            PICK_ACTION_PHONE -> {
                val intent = Intent(this, ProfileRequestSmsActivity::class.java)
                phoneVerifyLauncher.launch(intent)
            }
        }
    }

    override fun showPhoneNumber(number: String) {
        phoneDelegate?.applyValue(number, number)
    }

    /**
     * Reads the result only on RESULT_OK. For example, id 42 and title "Home" lead to
     * applyValue("42", "Home"). With no data, the id comes out as 0 and the title as null.
     */
    private val addressBookLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val addressId = result.data?.getLongExtra("id", 0).toLongOrZero()
                val addressTitle = result.data?.getStringExtra("title")
                addressFieldDelegate?.applyValue(addressId.toString(), addressTitle)
            }
        }

    /**
     * Builds one delegate per field, in list order. Each delegate binds itself into
     * fieldsContainer before the next one is made, so the views appear in the same order as the
     * fields.
     */
    override fun showFields(fields: List<FormField>) {
        val component = appInstance.presenterComponent
        val delegates = ArrayList<BaseFieldView<*, *>>(fields.size)
        for (field in fields) {
            // hidden is a nullable Boolean, so null counts as visible. Hidden fields still get a
            // delegate and take part in validation.
            val delegate = if (field.hidden == true) {
                NoOpFormFieldView(component)
            } else {
                when (field.type) {
                    FieldType.DATE -> DateFieldView(component)

                    FieldType.PICKER -> {
                        val delegate = PickerFieldView(
                            component,
                            pickActionHandler,
                        )
                        if (field.name == "phone") {
                            phoneDelegate = delegate
                        }
                        delegate
                    }

                    FieldType.OPTION -> {
                        val delegate = OptionsFormFieldView(component)
                        if (field.name == "nationality") {
                            nationalityDelegate = delegate
                        } else if (field.name == "bank") {
                            bankDelegate = delegate
                        }
                        if (field.name == "bank") {
                            bankDelegate = delegate
                        }
                        delegate
                    }

                    else -> {
                        val delegate = TextFieldView(component)
                        delegate.apply {
                            if (field.name == "fullName") {
                                fullNameDelegate = this
                            }
                        }
                    }
                }
            }
            delegate.bindField(field, binding.fieldsContainer)
            delegates += delegate
        }

        fieldDelegates = delegates
    }

    private lateinit var permissionSnackBar: Snackbar

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Without the permission, this launches the request and returns. The launcher's callback calls
     * this method again once the user grants it.
     */
    private fun openImagePicker() {
        if (!isPermissionGranted(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }

        val options = PickSetup()
        // Limits the picked image to 1080, passed to PickSetup.setMaxSize.
        options.setMaxSize(1080)

        options.setTitle(getString(R.string.picker_choose))
        options.setCameraButtonText(getString(R.string.picker_camera))
        options.setGalleryButtonText(getString(R.string.picker_gallery))
        options.setCancelText(getString(R.string.cancel))
        options.setProgressText(getString(R.string.picker_loading))

        // A non-null result with no error reaches the presenter only when both the uri and the
        // bitmap are present. A result with an error shows its message as a toast instead.
        PickImageDialog.build(options).setOnPickResult { result ->
            if (result != null) {
                if (result.error == null) {
                    if (result.uri != null && result.bitmap != null) {
                        presenter.onAvatarSelected(result.uri)
                    }
                } else {
                    showToast(result.error?.message ?: "")
                }
            }
        }.show(supportFragmentManager)
    }

    companion object {
        /**
         * Used both to read this screen's setup type and to put AddressBookActivity into pick
         * mode.
         */
        const val EXTRA_TYPE = "type"
        const val EXTRA_PICK = "pick"
        private const val PICK_ACTION_ADDRESS_BOOK = "addressBook"
        private const val PICK_ACTION_PHONE = "phone"
    }
}
