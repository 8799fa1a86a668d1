/*
 * Declares the Dagger subcomponent that injects members into screens, fragments and custom form
 * views, using the presenters bound in AppModule. An instance comes from
 * AppComponent.activityComponent, which must be handed an AppModule. Each method then takes one
 * target and fills that target's injectable fields from the graph. Dagger chooses what to inject
 * from the parameter's type, so the method names carry no meaning to it and several do not match
 * their targets. A target's injected members stay unset until its method has run on that instance,
 * so callers must inject before using them.
 */
package com.valmebex.mobile.di

import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.activity.address.AddressBookActivity
import com.valmebex.mobile.activity.address.AddressDetailsActivity
import com.valmebex.mobile.activity.applock.AppLockPreferencesActivity
import com.valmebex.mobile.activity.applock.PinLockManageActivity
import com.valmebex.mobile.activity.applock.PinUnlockActivity
import com.valmebex.mobile.activity.dialpad.DialPadActivity
import com.valmebex.mobile.activity.dialpad.RatesListActivity
import com.valmebex.mobile.activity.hanpass.HanpassStartupActivity
import com.valmebex.mobile.activity.hanpass.HanpassWebActivity
import com.valmebex.mobile.activity.help.ContactUsActivity
import com.valmebex.mobile.activity.history.CallHistoryActivity
import com.valmebex.mobile.activity.history.PaymentHistoryActivity
import com.valmebex.mobile.activity.history.TransactionHistoryFragment
import com.valmebex.mobile.activity.login.AuthVerifyActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.news.NewsDetailsActivity
import com.valmebex.mobile.activity.news.NewsListActivity
import com.valmebex.mobile.activity.payment.PaymentCategoriesActivity
import com.valmebex.mobile.activity.payment.PaymentServiceActivity
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmationActivity
import com.valmebex.mobile.activity.payment.country.CountriesActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.activity.profile.verify.ProfileRequestSmsActivity
import com.valmebex.mobile.activity.profile.verify.ProfileVerifyActivity
import com.valmebex.mobile.activity.settings.SettingsActivity
import com.valmebex.mobile.activity.splash.SplashActivity
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import com.valmebex.mobile.activity.verify.PhoneVerifyActivity
import com.valmebex.mobile.balance.BalanceTextView
import com.valmebex.mobile.bankinfo.BankInfoFragment
import com.valmebex.mobile.cardpayment.CardPaymentFragment
import com.valmebex.mobile.form.field.AmountInputView
import com.valmebex.mobile.form.field.CheckboxFieldView
import com.valmebex.mobile.form.field.DateFieldView
import com.valmebex.mobile.form.field.OptionsFormFieldView
import com.valmebex.mobile.form.field.PickerFieldView
import com.valmebex.mobile.form.field.TextFieldView
import dagger.Subcomponent

/**
 * Listing AppModule makes every presenter it builds visible here. Any dependency those providers
 * take must still be resolvable from this subcomponent or its parent, or the component fails to
 * compile.
 */
@Subcomponent(modules = [AppModule::class])
interface ActivityComponent {

    /**
     * Dagger injects only the members known for the declared parameter type. Passing a subclass
     * through one of these methods would leave that subclass's own injectable members unset, so
     * each concrete class needs its own method.
     */
    fun injectMainActivity(target: MainActivity?)

    fun injectSplashActivity(target: SplashActivity?)

    fun injectLoginActivity(target: LoginActivity?)

    fun injectSettingsActivity(target: SettingsActivity?)

    fun injectProfileVerifyActivity(target: ProfileVerifyActivity?)

    fun injectProfileRequestSmsActivity(target: ProfileRequestSmsActivity?)

    fun injectCallHistoryActivity(target: CallHistoryActivity?)

    fun injectPaymentConfirmationActivity(target: PaymentConfirmationActivity?)

    fun injectPaymentHistoryActivity(target: PaymentHistoryActivity?)

    fun injectPaymentServiceActivity(target: PaymentServiceActivity?)

    fun injectPaymentCategoriesActivity(target: PaymentCategoriesActivity?)

    fun injectCountriesActivity(target: CountriesActivity?)

    fun injectRatesListActivity(target: RatesListActivity?)

    fun injectDialPadActivity(target: DialPadActivity?)

    /**
     * Dagger goes by the parameter type, so this fills an AmountInputView whatever the method is
     * called.
     */
    fun injectProfileFragment(target: AmountInputView?)

    fun injectProfileActivity(target: ProfileActivity?)

    fun injectProfileEditActivity(target: ProfileEditActivity?)

    fun injectOrderPaymentActivity(target: OrderPaymentActivity?)

    fun injectNewsListActivity(target: NewsListActivity?)

    fun injectNewsDetailsActivity(target: NewsDetailsActivity?)

    fun injectBrowserActivity(target: BrowserActivity?)

    fun injectAppLockPreferencesActivity(target: AppLockPreferencesActivity?)

    fun injectPinLockManageActivity(target: PinLockManageActivity?)

    fun injectPinUnlockActivity(target: PinUnlockActivity?)

    fun injectAddressBookActivity(target: AddressBookActivity?)

    fun injectAddressDetailsActivity(target: AddressDetailsActivity?)

    fun injectHanpassWebActivity(target: HanpassWebActivity?)
    fun injectHanpassStartupActivity(target: HanpassStartupActivity?)

    fun injectPhoneVerifyActivity(phoneVerifyActivity: PhoneVerifyActivity?)

    fun injectAuthVerifyActivity(authVerifyActivity: AuthVerifyActivity?)

    fun injectContactUsActivity(activity: ContactUsActivity?)

    /**
     * The target is a TransactionHistoryFragment. Neither the method name nor the parameter name
     * affects which members are injected.
     */
    fun injectCallHistoryViewModel(transactionHistoryFragment: TransactionHistoryFragment?)

    /**
     * Fills a DateFieldView. The parameter name is unrelated to its type, as in several methods
     * below.
     */
    fun injectHistoryViewModel(clearableEditText: DateFieldView?)

    fun injectPaymentViewModel(payToSearchView: PickerFieldView?)

    fun injectOptionsFormFieldView(contactsFragment: OptionsFormFieldView?)

    fun injectTermsViewModel(termsFragment: CheckboxFieldView?)

    /**
     * Injects a BalanceTextView, one of the custom views that takes part in member injection
     * alongside activities and fragments.
     */
    fun injectContactsRepository(targetListView: BalanceTextView?)

    /**
     * Targets a BankInfoFragment, whatever the parameter is named.
     */
    fun injectBankInfoFragment(fileUtils: BankInfoFragment?)

    /**
     * Fills a TextFieldView, whatever the method and parameter are named.
     */
    fun injectUserSessionHelper(environmentUtils: TextFieldView?)

    fun injectCardPaymentFragment(target: CardPaymentFragment?)

}
