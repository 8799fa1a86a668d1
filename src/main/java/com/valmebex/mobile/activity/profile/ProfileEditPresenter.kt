/*
 * Drives a profile edit form. It loads the profile, the available banks and the nationalities
 * together, builds an ordered list of form fields from them, and hands that list to the view. The
 * validation rules and hidden fields depend on the setup type. Saving reads values back by name
 * from the same list, so setData must run before saveProfile gives meaningful data. A picked
 * avatar is decoded and held until save, when it is Base64-encoded into the update body.
 */
package com.valmebex.mobile.activity.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.valmebex.mobile.R
import com.valmebex.mobile.base.ValidationRuleProvider
import com.valmebex.mobile.base.RxPresenter
import com.valmebex.mobile.bitmap.BitmapLoader
import com.valmebex.mobile.model.Bank
import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormField
import com.valmebex.mobile.model.FormOption
import com.valmebex.mobile.model.Nationality
import com.valmebex.mobile.model.Profile
import com.valmebex.mobile.model.ProfileUpdateBody
import com.valmebex.mobile.profile.BankRepository
import com.valmebex.mobile.profile.CountryRepository
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.PhoneUtils
import io.reactivex.Single

class ProfileEditPresenter(
    private val context: Context,
    private val preferencesUtil: AppPreferences,
    private val profileDataProvider: ProfileRepository,
    private val bankDataProvider: BankRepository,
    private val countryDataProvider: CountryRepository,
    private val bitmapUtils: BitmapLoader
): RxPresenter<ProfileEditView>(), ValidationRuleProvider {

    /**
     * Set only by a successful decode. While it is non-null, saveProfile encodes and sends a new
     * avatar.
     */
    private var changedAvatar: Bitmap? = null
    private var profile: Profile? = null
    /**
     * Set by initForSetupType. The values "name_setup", "nationality_setup" and "bank_setup"
     * change field rules, visibility and which setup screen is shown.
     */
    private var setupType = ""
    /**
     * Holds the id of the bank matching the profile's bank code at load time. Saving sends a bank
     * only when the selected id differs from this one.
     */
    private var currentBankId: Long? = null
    /**
     * Rebuilt by every setData call. getFieldValue looks up fields by name in this list.
     */
    private var fields = mutableListOf<FormField>()

    // region Utils

    private fun zipProfileData(p: Profile, b: List<Bank>, n: List<Nationality>): ZipWrapper {
        // Banks whose isAvailable is false or null are dropped, so they never become options.
        val available = b.filter { it.isAvailable == true }
        return ZipWrapper(p, available, n)
    }

    private fun onProfileDataZipped(g: ZipWrapper) = setData(g.profile, g.nationalities, g.banks)

    /**
     * Load errors end here with no action. Only the composed decorators can react to them.
     */
    private fun onIgnoredError(e: Throwable) {}

    private fun onAvatarDecoded(bitmap: Bitmap) {
        changedAvatar = bitmap
        view?.setAvatarBitmap(bitmap)
    }

    private fun onAvatarDecodeError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * saveProfile passes true only when changedAvatar is non-null. An empty string means no new
     * avatar.
     */
    private fun encodeAvatarIfChanged(changed: Boolean): String =
        if (changed) bitmapUtils.toBase64(changedAvatar!!) else ""

    private fun saveEncodedProfile(encodedAvatar: String): Single<Profile> {
        // Any other gender value, including null, is sent as "U".
        val genderCode = when (getFieldValue("gender")) { "M" -> "M"; "F" -> "F"; else -> "U" }
        // A missing or non-numeric bank value becomes null.
        val bankValue  = getFieldValue("bank")?.toLongOrNull()

        // The date goes from dots to dashes, e.g. "1990.05.01" becomes "1990-05-01". A blank
        // avatar string sends null. The bank is sent as a string only when it differs from
        // currentBankId.
        return profileDataProvider.updateProfile(
            ProfileUpdateBody(
                getFieldValue("fullName").orEmpty(),
                getFieldValue("dateOfBirth").orEmpty().replace(".", "-"),
                getFieldValue("nationality"),
                getFieldValue("defaultAddress")?.toLongOrNull(),
                getFieldValue("email"),
                genderCode,
                if (encodedAvatar.isNotBlank()) encodedAvatar else null,
                profile?.avatarUrl,
                if (bankValue != currentBankId) bankValue.toString() else null
            )
        )
    }

    /**
     * The first field with that name wins. The result is null if fields is empty or the field has
     * no value.
     */
    private fun getFieldValue(name: String) = fields.find { it.name == name }?.value

    private fun onSaveStarted() {
        view?.hideSaveButton()
    }

    private fun onSaveSuccess(profile: Profile) {
        view?.saveSuccess()
    }

    /**
     * Only the button is restored; errorDecorator handles showing the error.
     */
    private fun onSaveError(e: Throwable) {
        view?.showSaveButton()
    }

    override fun getContext(): Context = context

    override fun getString(id: Int, arg: Int?): String = super<ValidationRuleProvider>.getString(id, arg)

    // endregion

    fun initForSetupType(type: String) {
        setupType = type
        // Only name setup shows the loading state, and setData hides it again.
        if (type == "name_setup") view?.showLoading()

        // The zip emits once all three sources succeed. A bank failure becomes an empty list,
        // while a profile or nationality failure fails the whole load.
        addDisposable(
            Single.zip(
                profileDataProvider.fetchProfile(),
                bankDataProvider.getBanks().onErrorReturnItem(emptyList()),
                countryDataProvider.getNationalities()
            ) { p: Profile, b: List<Bank>, n: List<Nationality> -> zipProfileData(p, b, n) }
                .ioToMain()
                .compose(view?.contentDecorator())
                .compose(view?.refreshButtonDecorator())
                .compose(view?.progressDecorator())
                .subscribe(::onProfileDataZipped, ::onIgnoredError)
        )
    }

    fun onAvatarSelected(uri: Uri) {
        // The size arguments 1080 and 1080 go to loadBitmap. firstOrError keeps only the first
        // bitmap and turns an empty stream into an error.
        addDisposable(
            bitmapUtils.loadBitmap(uri, 1080, 1080)
                .firstOrError()
                .subscribeOnComputation()
                .subscribe(::onAvatarDecoded, ::onAvatarDecodeError)
        )
    }

    fun loadPhoneNumber() {
        view?.let {
            // The stored phone is formatted for region "KR". A null result is shown as an empty
            // string.
            val phone = PhoneUtils.formatPhone(preferencesUtil.phone, "KR")
            it.showPhoneNumber(phone ?: "")
        }
    }

    fun saveProfile() {
        // Wrapping the avatar check in a Single defers Base64 encoding until subscription, so
        // encoding failures reach onSaveError. doOnSubscribe hides the button before the request
        // starts.
        addDisposable(
            Single.just(changedAvatar != null)
                .map { changed -> encodeAvatarIfChanged(changed) }
                .flatMap { encodedAvatar -> saveEncodedProfile(encodedAvatar) }
                .ioToMain()
                .compose(view?.progressDecorator())
                .compose(view?.errorDecorator())
                .doOnSubscribe { onSaveStarted() }
                .subscribe(::onSaveSuccess, ::onSaveError)
        )
    }

    /**
     * Fields are added in display order. Clearing first keeps repeated loads from duplicating
     * them.
     */
    fun setData(profile: Profile, nationality: List<Nationality>, banks: List<Bank>) {
        this.profile = profile
        view?.showAvatar(profile.avatarUrl)
        view?.hideLoading()

        fields.clear()

        // The formatted phone is used as both display text and value.
        val phone = PhoneUtils.formatPhone(profile.phoneNumber, "KR")

        fields.add(FormField().apply {
            type    = FieldType.PICKER
            name    = "phone"
            label = getString(R.string.phone_number)
            displayValue = phone
            value   = phone
            pickAction = "phone"
            editable = true
        })

        fields.add(FormField().apply {
            type     = FieldType.STRING
            name     = "fullName"
            label = getString(R.string.full_name)
            value    = profile.fullName
            validateRules = listOf(requiredRule(), maxLengthRule(50))
            editable = true
        })

        fields.add(FormField().apply {
            type  = FieldType.DATE
            name  = "dateOfBirth"
            label = getString(R.string.date_of_birth)
            // Stored dashes become dots for display, e.g. "1990-05-01" shows as "1990.05.01". A
            // missing date becomes an empty string.
            value = profile.dateOfBirth?.replace("-", ".") ?: ""
            editable = true
        })

        val nationalityOps = nationality.map { FormOption(label = it.name, value = it.code) }
        fields.add(FormField().apply {
            type    = FieldType.OPTION
            name    = "nationality"
            label   = getString(R.string.nationality)
            value   = profile.nationality
            options = nationalityOps
            editable = true
        })

        fields.add(FormField().apply {
            type   = FieldType.PICKER
            label  = getString(R.string.address)
            name   = "defaultAddress"
            pickAction = "addressBook"
            displayValue = profile.defaultAddress?.address
            // The address id is kept as a string. saveEncodedProfile parses it back to a Long.
            value  = profile.defaultAddress?.id?.toString()
            editable = true
        })

        fields.add(FormField().apply {
            type     = FieldType.STRING
            name     = "email"
            label    = getString(R.string.email)
            value    = profile.email
            editable = true
            validateRules = listOf(emailRule())
        })

        fields.add(FormField().apply {
            type   = FieldType.OPTION
            name   = "gender"
            label = getString(R.string.gender)
            value  = profile.gender
            options = listOf(
                FormOption(label = getString(R.string.female), value = "F"),
                FormOption(label = getString(R.string.male),   value = "M")
            )
            editable = true
        })

        val bankOps = banks.map { FormOption(label = it.bankName, value = it.bankId.toString()) }
        // Banks are matched by code against the filtered list only. With no match, currentBankId
        // and the bank field value are null.
        val currentBank = banks.find { it.bankCode == profile.bankCode }
        currentBankId = currentBank?.bankId
        fields.add(FormField().apply {
            type   = FieldType.OPTION
            name   = "bank"
            label  = getString(R.string.change_bank)
            this.value = currentBank?.bankId?.toString()
            options  = bankOps
            editable = true
        })

        // In name setup the listed fields are always required and the others are hidden;
        // otherwise a listed field is only required once it already has a value.
        val requiredFields = listOf("fullName", "dateOfBirth", "nationality", "email")
        fields.forEach { field ->
            if (field.name in requiredFields) {
                val rules = (field.validateRules ?: listOf()).toMutableList()
                if (setupType != "name_setup") {
                    if (field.value?.isNotBlank() == true) rules.add(0, requiredRule())
                } else rules.add(0, requiredRule())
                field.validateRules = rules
            } else if (setupType == "name_setup") field.hidden = true
        }
        view?.showFields(fields)
        // Any other setup type shows only the fields.
        when (setupType) {
            "nationality_setup" -> view?.showNationalitySetup()
            "bank_setup"        -> view?.showBankSetup()
            "name_setup"        -> view?.showNameSetupScreen()
        }
    }
}
