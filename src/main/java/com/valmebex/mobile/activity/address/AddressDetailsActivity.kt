/*
 * Edits one shipping address as a form built from the fields the presenter supplies. onCreate
 * reads the id extra and asks the presenter to initialize. The presenter answers with showFields,
 * which builds one TextFieldView per field, and through the progress, retry and save-button hooks.
 * Save validates every field before the presenter saves. Delete is offered from the menu for
 * existing addresses. closeWithSuccess finishes with RESULT_OK.
 */
package com.valmebex.mobile.activity.address

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.AddressDetailsBinding
import com.valmebex.mobile.form.field.BaseFieldView
import com.valmebex.mobile.form.field.TextFieldView
import com.valmebex.mobile.model.FormField
import dagger.Lazy
import javax.inject.Inject

/**
 * Adds a shipping address, or edits and deletes the one whose "id" extra is given. RESULT_OK tells
 * the address book to reload.
 */
class AddressDetailsActivity : BaseActivity<AddressView, AddressPresenter>(), AddressView {

    @Inject
    lateinit var presenterProvider: Lazy<AddressPresenter>

    private lateinit var binding: AddressDetailsBinding

    /**
     * Replaced as a whole by showFields, so the save button only sees the delegates of the latest
     * load.
     */
    private var fieldDelegates: List<BaseFieldView<*, *>> = emptyList()

    /**
     * Absent or not positive means a new address.
     */
    private var addressId: Long = 0L

    override fun injectDependencies() {
        appInstance.presenterComponent.injectAddressDetailsActivity(this)
    }

    override fun createPresenter(): AddressPresenter = presenterProvider.get()

    override fun createView(): AddressView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        setTitle(R.string.address)
        showBackButton()

        binding.buttonSave.setOnClickListener {
            fieldDelegates.forEach { it.detachView() }
            // Saves only when every field passes validation
            val validForm = fieldDelegates.all(BaseFieldView<*, *>::isValid)
            // all() stops at the first invalid delegate, so fields after it are not asked for
            // isValid on that tap.
            if (validForm) {
                presenter.saveAddress()
            }
        }

        // Retries with the id read in onCreate, so a failed load of an existing address reloads
        // that same address.
        binding.buttonRefresh.setOnClickListener { presenter.initialize(addressId) }

        // A missing extra gives 0, the new-address case. The id is set here, before initialize and
        // before the options menu reads it.
        addressId = intent.getLongExtra(EXTRA_ID, 0L)
        presenter.initialize(addressId)
    }

    /**
     * Only an existing address can be deleted.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // An id of 0 or below leaves the menu without the delete item.
        if (addressId > 0) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_DELETE) {
            presenter.deleteAddress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override val screenContentView: View get() = binding.contentView

    override fun showProgress() {
        binding.progressBar.visible()
    }

    override fun hideProgress() {
        binding.progressBar.gone()
    }

    override fun onRetry() {
        binding.buttonRefresh.gone()
    }

    override fun onRetryFailed() {
        binding.buttonRefresh.visible()
    }

    override fun hideSaveButton() {
        binding.buttonSave.gone()
    }

    override fun showSaveButton() {
        binding.buttonSave.visible()
    }

    /**
     * RESULT_OK makes AddressBookActivity reload its list; leaving by back returns RESULT_CANCELED
     * and the list stays as it is.
     */
    override fun closeWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * A reload replaces the previous fields, so the container is emptied first.
     */
    override fun showFields(fields: List<FormField>) {
        binding.fieldsContainer.removeAllViews()
        val component = appInstance.presenterComponent
        val delegates = ArrayList<BaseFieldView<*, *>>(fields.size)
        for (field in fields) {
            // Every field gets a TextFieldView; no other field kind is built here.
            val delegate = TextFieldView(component)
            delegate.bindField(field, binding.fieldsContainer)
            delegates += delegate
        }
        fieldDelegates = delegates
    }

    companion object {
        const val EXTRA_ID = "id"
        private const val MENU_DELETE = 1
    }
}
