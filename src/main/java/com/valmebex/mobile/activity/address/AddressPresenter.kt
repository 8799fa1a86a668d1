package com.valmebex.mobile.activity.address

import android.content.Context
import com.valmebex.mobile.R
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.base.RxPresenter
import com.valmebex.mobile.base.ValidationRuleProvider
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.model.BaseResult
import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormField
import com.valmebex.mobile.util.PhoneUtils
import app.types.toLongOrZero
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Presenter for managing address form operations.
 *
 * @property context Context for resource access and validation.
 * @property api Service for API operations.
 */
class AddressPresenter(
    private val context: Context,
    private val api: ApiService
) : RxPresenter<AddressView>(), ValidationRuleProvider {

    /**
     * Resources for labels and validation messages come from the context passed in, not from the
     * view.
     */
    override fun getContext(): Context = context

    private var addressId: Long? = null
    private val fields = mutableListOf<FormField>()

    /**
     * Initializes the presenter with an address ID.
     *
     * @param addressId Unique identifier of the address, or a non-positive value for new addresses.
     */
    fun initialize(addressId: Long) {
        // Store address ID if positive
        if (addressId > 0) {
            // A zero or negative id leaves addressId null. Null is what isEditMode tests, so such
            // an id loads a blank form and a later save calls createShippingAddress.
            this.addressId = addressId
        }

        // Load address data
        loadAddress()
    }

    /**
     * Saves the current address data to the backend.
     */
    fun saveAddress() {
        // Values are read back by field name from the list built in populateFields. Until a load
        // has succeeded the list is empty, and every property here is null.
        val address = Address(
            id = this.addressId,
            title = findFieldValue("title"),
            recipientName = findFieldValue("recipientName"),
            address = findFieldValue("address"),
            phone = findFieldValue("phone"),
        )

        // Edit mode is decided only by whether initialize stored a positive id.
        val request = if (isEditMode()) {
            api.updateShippingAddress(address)
        } else {
            api.createShippingAddress(address)
        }

        // The save button is hidden when the request is subscribed. Only the failure path shows it
        // again, because success closes the screen.
        val disposable = request
            .ioToMain()
            .compose(view?.progressDecorator())
            .compose(view?.errorDecorator())
            .doOnSubscribe(this::onSaveSubscribe)
            .subscribe(this::onSaveSuccess, this::onSaveFailure)

        // The subscription is registered with the presenter so it can be disposed together with
        // it.
        addDisposable(disposable)
    }

    /**
     * Handles the subscription phase of saving.
     *
     * @param disposable Disposable subscription for cleanup.
     */
    private fun onSaveSubscribe(disposable: Disposable) {
        view?.hideSaveButton()
    }

    /**
     * Handles successful address save.
     *
     * @param address The saved address object.
     */
    private fun onSaveSuccess(address: Address) {
        view?.closeWithSuccess()
    }

    /**
     * Handles address save failure.
     *
     * @param throwable The error that occurred.
     */
    private fun onSaveFailure(throwable: Throwable) {
        view?.showSaveButton()
    }

    /**
     * Populates form fields with address data.
     *
     * @param address The address object to populate fields from.
     */
    private fun populateFields(address: Address) {
        // Clearing first keeps a repeated load from appending a second copy of every field.
        fields.clear()

        fields.add(
            FormField(
                name = "title",
                label = getString(R.string.address_title),
                type = FieldType.STRING,
                value = address.title,
                editable = true,
                validateRules = listOf(
                    requiredRule(),
                    maxLengthRule(50)
                )
            )
        )

        fields.add(
            FormField(
                name = "recipientName",
                label = getString(R.string.address_recipient_name),
                type = FieldType.STRING,
                value = address.recipientName,
                editable = true,
                validateRules = listOf(
                    requiredRule(),
                    maxLengthRule(50)
                )
            )
        )

        // The order of the adds is the display order. Saving looks fields up by name, so
        // reordering here does not change what is sent.
        fields.add(
            FormField(
                name = "phone",
                label = getString(R.string.phone_number),
                type = FieldType.STRING,
                value = PhoneUtils.formatPhone(address.phone, "KR"),
                editable = true,
                format = "{010}-[0000]-[0000]",
                validateRules = listOf(
                    requiredRule(),
                    koreanPhoneRule(),
                    maxLengthRule(50)
                )
            )
        )

        fields.add(
            FormField(
                name = "address",
                label = getString(R.string.address),
                type = FieldType.STRING,
                value = address.address,
                editable = true,
                validateRules = listOf(
                    requiredRule(),
                    maxLengthRule(255),
                    minLengthRule(15)
                )
            )
        )

        view?.showFields(fields)
    }

    /**
     * Finds a field's value by name.
     *
     * @param name The field name to search for.
     * @return Field's string value or null if not found.
     */
    private fun findFieldValue(name: String): String? {
        return fields.find { it.name == name }?.value
    }

    /**
     * Checks if address is being edited.
     *
     * @return True if editing existing address, false if creating new.
     */
    private fun isEditMode() = addressId != null

    /**
     * Loads or initializes address data.
     */
    private fun loadAddress() {
        val request = if (isEditMode()) {
            // In edit mode addressId is non-null, so toLongOrZero never supplies the zero here.
            api.getShippingAddress(addressId.toLongOrZero())
        } else {
            // A new address fills the form from an empty Address without any network call.
            Single.just(Address())
        }

        // An error consumer is always supplied, so a failed load does not reach RxJava's
        // unhandled-error path. No action is taken on the error here.
        val disposable = request
            .ioToMain()
            .compose(view?.progressDecorator())
            .compose(view?.contentDecorator())
            .compose(view?.refreshButtonDecorator())
            .subscribe(this::populateFields, this::ignoreError)

        addDisposable(disposable)
    }

    /**
     * Ignores error without processing.
     *
     * @param throwable The error to ignore.
     */
    private fun ignoreError(throwable: Throwable) {
    }

    /**
     * Deletes the current address.
     */
    fun deleteAddress() {
        // With no stored id, for example when creating a new address, this sends 0 as the id.
        val disposable = api.deleteShippingAddress(addressId.toLongOrZero())
            .ioToMain()
            .compose(view?.progressDecorator())
            .compose(view?.errorDecorator())
            .doOnSubscribe(this::onDeleteSubscribe)
            .subscribe(this::onDeleteSuccess, this::onDeleteFailure)

        addDisposable(disposable)
    }

    /**
     * Handles delete subscription.
     *
     * @param disposable Disposable subscription for cleanup.
     */
    private fun onDeleteSubscribe(disposable: Disposable) {
        view?.hideSaveButton()
    }

    /**
     * Handles successful address deletion.
     *
     * @param result The base result of deletion operation.
     */
    private fun onDeleteSuccess(result: BaseResult) {
        view?.closeWithSuccess()
    }

    /**
     * Handles address deletion failure.
     *
     * @param throwable The error that occurred.
     */
    private fun onDeleteFailure(throwable: Throwable) {
        view?.showSaveButton()
    }
}
