/*
 * Supplies Dagger with a recipe for each presenter, view model and form-field presenter that the
 * activity subcomponent injects. Bindings are keyed by return type rather than by method name.
 * Every @Provides method receives its collaborators, such as the API service, Gson, preferences,
 * repositories, DAO, bitmap loader or lock manager, as parameters that Dagger resolves from the
 * rest of the graph, and passes them to the constructor. None of the methods carries a scope
 * annotation, so each injection site gets a new instance and no two screens share presenter state.
 * The only objects built here rather than resolved are the countdown controllers and the
 * presenters that take no arguments.
 */
package com.valmebex.mobile.di

import android.content.Context
import com.valmebex.mobile.activity.SitePresenter
import com.valmebex.mobile.activity.address.AddressBookViewModel
import com.valmebex.mobile.activity.address.AddressPresenter
import com.valmebex.mobile.activity.applock.PinLockManagePresenter
import com.valmebex.mobile.activity.applock.PinLockPresenter
import com.valmebex.mobile.activity.applock.PinUnlockPresenter
import com.valmebex.mobile.activity.dialpad.DialpadPresenter
import com.valmebex.mobile.activity.dialpad.RateListPresenter
import com.valmebex.mobile.activity.hanpass.HanpassPresenter
import com.valmebex.mobile.activity.help.ContactUsPresenter
import com.valmebex.mobile.activity.history.CallHistoryPresenter
import com.valmebex.mobile.activity.history.HistoryPresenter
import com.valmebex.mobile.activity.login.AuthVerifyPresenter
import com.valmebex.mobile.activity.login.LoginPresenter
import com.valmebex.mobile.activity.main.MainPresenter
import com.valmebex.mobile.activity.news.NewsDetailsPresenter
import com.valmebex.mobile.activity.news.NewsListPresenter
import com.valmebex.mobile.activity.payment.PaymentPresenter
import com.valmebex.mobile.activity.payment.ProvidersPresenter
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmPresenter
import com.valmebex.mobile.activity.payment.country.CountriesPresenter
import com.valmebex.mobile.activity.profile.ProfileEditPresenter
import com.valmebex.mobile.activity.profile.ProfilePresenter
import com.valmebex.mobile.activity.profile.verify.CodeVerifyPresenter
import com.valmebex.mobile.activity.profile.verify.PhoneVerifyPresenter as ProfileRequestSmsPresenter
import com.valmebex.mobile.activity.settings.SettingsPresenter
import com.valmebex.mobile.activity.splash.SplashPresenter
import com.valmebex.mobile.activity.verify.PhoneVerifyPresenter
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.applock.AppLockManager
import com.valmebex.mobile.balance.BalancePresenter
import com.valmebex.mobile.bankinfo.BankInfoPresenter
import com.valmebex.mobile.bitmap.BitmapLoader
import com.valmebex.mobile.cardpayment.CardPaymentPresenter
import com.valmebex.mobile.database.callhistory.CallHistoryDao
import com.valmebex.mobile.form.field.PaymentPresenter as AmountInputPresenter
import com.valmebex.mobile.form.field.CheckboxFieldPresenter
import com.valmebex.mobile.form.field.DateFieldPresenter
import com.valmebex.mobile.form.field.OptionsFormFieldPresenter
import com.valmebex.mobile.form.field.PhoneFieldPresenter
import com.valmebex.mobile.form.field.PickerFieldPresenter
import com.valmebex.mobile.profile.BankRepository
import com.valmebex.mobile.profile.ContactUsRepository
import com.valmebex.mobile.profile.CountryRepository
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.CountdownController
import com.valmebex.mobile.util.LogoutManager
import com.google.gson.Gson
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides

@Module
class AppModule {

    /**
     * Both lock presenters receive the AppLockManager type from the graph. Whether they share one
     * manager instance depends on how AppLockManager is bound, not on this module.
     */
    @Provides
    fun provideAppLockService(appLocker: AppLockManager): PinLockPresenter {
        return PinLockPresenter(appLocker)
    }

    @Provides
    fun provideAppLockSettings(appLocker: AppLockManager): PinUnlockPresenter {
        return PinUnlockPresenter(appLocker)
    }

    /**
     * This method returns ProfileEditPresenter even though its name differs. Dagger dispatches on
     * the return type, so renaming the method changes nothing, but changing the return type
     * rewires injection.
     */
    @Provides
    fun provideProfileViewModel(
        context: Context,
        preferencesUtil: AppPreferences,
        profileDataProvider: ProfileRepository,
        bankDataProvider: BankRepository,
        countryDataProvider: CountryRepository,
        bitmapUtils: BitmapLoader
    ): ProfileEditPresenter {
        // Arguments are passed by position. Their order must follow the presenter's constructor,
        // especially for the three repositories, which sit next to each other.
        return ProfileEditPresenter(context, preferencesUtil, profileDataProvider, bankDataProvider, countryDataProvider, bitmapUtils)
    }

    @Provides
    fun provideProfileEditViewModel(
        context: Context,
        preferencesUtil: AppPreferences,
        profileDataProvider: ProfileRepository,
        countryDataProvider: CountryRepository
    ): ProfilePresenter {
        return ProfilePresenter(context, preferencesUtil, profileDataProvider, countryDataProvider)
    }

    /**
     * ProfileRequestSmsPresenter is the import alias for the profile.verify PhoneVerifyPresenter.
     * The alias keeps it apart from the activity.verify class with the same simple name, which is
     * provided near the end of this module.
     */
    @Provides
    fun provideProfileVerifyViewModel(gson: Gson, valmebexApi: ApiService):
            ProfileRequestSmsPresenter {
        return ProfileRequestSmsPresenter(gson, valmebexApi)
    }

    @Provides
    fun provideProfileRequestSmsViewModel(gson: Gson, valmebexApi: ApiService, preferencesUtil: AppPreferences):
            CodeVerifyPresenter {
        // A new CountdownController is created on every call, so each code-verify presenter runs
        // its own countdown. The controller cannot be replaced through the graph.
        return CodeVerifyPresenter(gson, valmebexApi, preferencesUtil, CountdownController())
    }


    @Provides
    fun provideDialPadViewModel(api: ApiService): RateListPresenter {
        return RateListPresenter(api)
    }

    @Provides
    fun provideSettingsViewModel(
        preferencesUtil: AppPreferences,
        authHelper: LogoutManager
    ): SettingsPresenter {
        return SettingsPresenter(preferencesUtil, authHelper)
    }


    @Provides
    fun provideSplashViewModel(preferencesUtil: AppPreferences): SplashPresenter {
        return SplashPresenter(preferencesUtil)
    }


    @Provides
    fun provideProfileVerifyPresenter(gson: Gson): PhoneFieldPresenter {
        return PhoneFieldPresenter(gson)
    }

    @Provides
    fun provideHanpassTokenStore(
        preferencesUtil: AppPreferences
    ): BankInfoPresenter {
        return BankInfoPresenter(preferencesUtil)
    }


    @Provides
    fun provideAddressBookViewModel(api: ApiService): AddressBookViewModel {
        return AddressBookViewModel(

            api
        )
    }

    @Provides
    fun provideAddressDetailsViewModel(
        context: Context,
        api: ApiService
    ): AddressPresenter {
        return AddressPresenter(context, api)
    }

    /**
     * AmountInputPresenter aliases form.field.PaymentPresenter, which is a different class from
     * the activity.payment PaymentPresenter provided below. Dagger keys them by fully qualified
     * type, so each needs its own binding.
     */
    @Provides
    fun provideContactsViewModel(
        preferencesUtil: AppPreferences
    ): AmountInputPresenter {
        return AmountInputPresenter(preferencesUtil)
    }

    @Provides
    fun provideAppLockViewModel(appLocker: AppLockManager): PinLockManagePresenter {
        return PinLockManagePresenter(appLocker)
    }

    @Provides
    fun provideLoginViewModel(
        gson: Gson,
        api: ApiService,
        preferencesUtil: AppPreferences,
        profileDataProvider: ProfileRepository
    ): AuthVerifyPresenter {
        // Like the code-verify provider, this builds its own CountdownController, so countdown
        // state stays private to this presenter instance.
        return AuthVerifyPresenter(gson, api, preferencesUtil, profileDataProvider, CountdownController())
    }


    /**
     * Despite the name, this binds BalancePresenter. ProfileRepository is only consumed in this
     * module and never provided, so it has to be bound elsewhere in the graph.
     */
    @Provides
    fun provideProfileRepository(
        preferencesUtil: AppPreferences,
        profileDataProvider: ProfileRepository
    ): BalancePresenter {
        return BalancePresenter(preferencesUtil, profileDataProvider)
    }

    @Provides
    fun provideBrowserViewModel(
        valmebexApi: ApiService
    ): SitePresenter {
        return SitePresenter(valmebexApi)
    }


    /**
     * This presenter and DialpadPresenter both take CallHistoryDao, so the DAO binding must be
     * reachable from the subcomponent for either screen to inject.
     */
    @Provides
    fun provideCallHistoryViewModel(callHistoryDao: CallHistoryDao): CallHistoryPresenter {
        return CallHistoryPresenter(callHistoryDao)
    }

    @Provides
    fun provideNewsRepository(gson: Gson, valmebexApi: ApiService, preferencesUtil: AppPreferences,
                              profileDataProvider: ProfileRepository
    ): CardPaymentPresenter {
        return CardPaymentPresenter(gson, valmebexApi, preferencesUtil, profileDataProvider)
    }

    /**
     * With no parameters, this presenter depends on nothing in the graph. Because the method is
     * unscoped, each injection still gets a separate instance.
     */
    @Provides
    fun provideContactViewModel(
    ): CheckboxFieldPresenter {
        return CheckboxFieldPresenter()
    }


    @Provides
    fun provideHelpViewModel(
        valmebexApi: ApiService,
        contactUsDataProvider: ContactUsRepository
    ): ContactUsPresenter {
        return ContactUsPresenter(valmebexApi, contactUsDataProvider)
    }


    @Provides
    fun provideCountryViewModel(
        api: ApiService,
        preferencesUtil: AppPreferences
    ): CountriesPresenter {
        // The fully qualified name resolves to the same CountriesPresenter class that is imported
        // above.
        return com.valmebex.mobile.activity.payment.country.CountriesPresenter(api, preferencesUtil)
    }

    @Provides
    fun provideTermsViewModel(
    ): DateFieldPresenter {
        return DateFieldPresenter()
    }


    /**
     * Arguments go in this order: preferences, country repository, then DAO, matching
     * DialpadPresenter's constructor by position.
     */
    @Provides
    fun provideRatesViewModel(
        preferencesUtil: AppPreferences,
        dataProvider: CountryRepository,
        callHistoryDao: CallHistoryDao
    ): DialpadPresenter {
        return DialpadPresenter(
            preferencesUtil,
            dataProvider,
            callHistoryDao
        )
    }

    @Provides
    fun provideHanpassViewModel(
        context: Context,
        preferencesUtil: AppPreferences,
        bitmapUtils: BitmapLoader,
        api: ApiService
    ): HanpassPresenter {
        return HanpassPresenter(context, preferencesUtil, bitmapUtils, api)
    }


    @Provides
    fun provideLoginRepository(
        gson: Gson,
        valmebexApi: ApiService
    ): LoginPresenter {
        return LoginPresenter(gson, valmebexApi)
    }


    @Provides
    fun provideMainViewModel(
        preferencesUtil: AppPreferences,
        profileDataProvider: ProfileRepository,
        authHelper: LogoutManager,
        api: ApiService
    ): MainPresenter {
        return MainPresenter(preferencesUtil, profileDataProvider, authHelper, api)
    }


    @Provides
    fun provideNewsListViewModel(
        context: Context,
        valmebexApi: ApiService
    ): NewsDetailsPresenter {
        return NewsDetailsPresenter(context, valmebexApi)
    }

    @Provides
    fun provideNewsDetailsViewModel(
        valmebexApi: ApiService
    ): NewsListPresenter {
        return NewsListPresenter(valmebexApi)
    }

    @Provides
    fun provideHistoryViewModel(): OptionsFormFieldPresenter {
        return OptionsFormFieldPresenter()
    }

    @Provides
    fun providePaymentServiceViewModel(api: ApiService): ProvidersPresenter {
        return ProvidersPresenter(api)
    }

    /**
     * The AppEventsLogger from the Facebook SDK is taken from the graph. This is the only provider
     * in the module that needs one, so removing its binding breaks just the payment confirmation
     * screen's injection.
     */
    @Provides
    fun providePaymentConfirmationViewModel(
        gson: Gson,
        api: ApiService,
        preferencesUtil: AppPreferences,
        eventsLogger: AppEventsLogger
    ): PaymentConfirmPresenter {
        return PaymentConfirmPresenter(gson, api, preferencesUtil, eventsLogger)
    }

    @Provides
    fun provideCallHistoryRepository(
        preferencesUtil: AppPreferences,
        valmebexApi: ApiService
    ): HistoryPresenter {
        return HistoryPresenter(preferencesUtil, valmebexApi)
    }

    /**
     * This returns the activity.payment PaymentPresenter, not the form-field class aliased as
     * AmountInputPresenter. Swapping the imports would silently bind the other type.
     */
    @Provides
    fun providePaymentHistoryViewModel(
        gson: Gson,
        preferencesUtil: AppPreferences,
        valmebexApi: ApiService
    ): PaymentPresenter {
        return PaymentPresenter(gson, preferencesUtil, valmebexApi)
    }

    /**
     * This binds the activity.verify PhoneVerifyPresenter, not the aliased profile one, and is the
     * third provider that creates its CountdownController inline.
     */
    @Provides
    fun provideVerifyViewModel(gson: Gson, preferencesUtil: AppPreferences, valmebexApi: ApiService): PhoneVerifyPresenter {
        return PhoneVerifyPresenter(gson, preferencesUtil, valmebexApi, CountdownController())
    }

    @Provides
    fun providePhoneVerifyViewModel(): PickerFieldPresenter {
        return PickerFieldPresenter()
    }

}
