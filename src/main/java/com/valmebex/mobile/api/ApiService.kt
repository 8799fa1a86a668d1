/*
 * Declares the HTTP endpoints as a Retrofit interface whose methods return RxJava types, so a
 * request runs only when it is subscribed. Paths are relative to the base URL of the Retrofit
 * instance that builds the interface. Single calls emit one parsed body or an error, Maybe calls
 * may also complete without a value, and Completable calls report only success or failure. Several
 * flows take two calls: a code is requested or a phone number submitted first, then the received
 * code is posted to a second endpoint.
 */
package com.valmebex.mobile.api

import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.model.AddTransactionResult
import com.valmebex.mobile.model.Auth
import com.valmebex.mobile.model.BanksResult
import com.valmebex.mobile.model.BannerImage
import com.valmebex.mobile.model.BaseResult
import com.valmebex.mobile.model.CheckPaymentResult
import com.valmebex.mobile.model.Config
import com.valmebex.mobile.model.ExchangeRate
import com.valmebex.mobile.model.FaqItem
import com.valmebex.mobile.model.News
import com.valmebex.mobile.model.NewsList
import com.valmebex.mobile.model.PaymentCategory
import com.valmebex.mobile.model.PaymentCountry
import com.valmebex.mobile.model.PaymentProvider
import com.valmebex.mobile.model.PaymentRequestForm
import com.valmebex.mobile.model.Profile
import com.valmebex.mobile.model.ProfileUpdateBody
import com.valmebex.mobile.model.ReceiptResult
import com.valmebex.mobile.model.SitePage
import com.valmebex.mobile.model.Status
import com.valmebex.mobile.model.StatusTokenResult
import com.valmebex.mobile.model.ThisRate
import com.valmebex.mobile.model.Transactions

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("profile/me")
    fun getProfile(): Single<Profile>

    @GET("banks/availability")
    fun getBanksAvailability(): Single<BanksResult>

    @GET("rate/")
    fun getExchangeRate(): Maybe<ExchangeRate>

    @GET("this/rates")
    fun getThisRates(): Single<List<ThisRate>>

    @GET("banner-images")
    fun getBannerImages(): Single<List<BannerImage>>

    @GET("valmebex/faq")
    fun getFaq(): Single<List<FaqItem>>

    @GET("config/")
    fun getConfig(): Maybe<Config>

    @GET("shipping-addresses")
    fun getShippingAddresses(): Single<List<Address>>

    @GET("shipping-addresses/{id}")
    fun getShippingAddress(@Path("id") id: Long): Single<Address>

    @PUT("shipping-addresses")
    fun updateShippingAddress(@Body address: Address): Single<Address>

    @POST("shipping-addresses")
    fun createShippingAddress(@Body address: Address): Single<Address>

    @DELETE("shipping-addresses/{id}")
    fun deleteShippingAddress(@Path("id") id: Long): Single<BaseResult>

    /**
     * First step of re-verifying the signed-in user's phone; the code it triggers is later posted
     * to verifyLoggedPhone.
     */
    @POST("valmebex/send_sms/verification_code")
    fun sendVerificationCode(): Single<BaseResult>

    @FormUrlEncoded
    @POST("valmebex/verify_logged_phone")
    fun verifyLoggedPhone(@Field("code") code: String): Single<BaseResult>

    @PUT("profile/me")
    fun updateProfile(@Body body: ProfileUpdateBody): Single<Profile>

    @GET("news/slug/{slug}")
    fun getNewsBySlug(@Path("slug") slug: String): Maybe<News>

    @GET("transactions/{id}/receipt")
    fun getTransactionReceipt(@Path("id") id: Long): Single<ReceiptResult>

    /**
     * Withdrawal and deposit histories share the Transactions type, take the same page query and
     * differ only in path.
     */
    @GET("v2/transactions/withdraw")
    fun getWithdrawTransactions(@Query("page") page: Int): Single<Transactions>
    
    @GET("v2/transactions/deposit")
    fun getDepositTransactions(@Query("page") page: Int): Single<Transactions>

    @GET("provider-countries")
    fun getProviderCountries(): Single<List<PaymentCountry>>

    @GET("provider-countries/{id}/provider-categories")
    fun getProviderCategories(@Path("id") id: Long): Single<List<PaymentCategory>>

    @GET("providers/{id}")
    fun getProvider(@Path("id") id: Long): Single<PaymentProvider>

    /**
     * createTransaction and createTransactionV3 post the same PaymentRequestForm and return the
     * same result type; they differ only in the versioned path.
     */
    @POST("v2/transactions")
    fun createTransaction(@Body form: PaymentRequestForm): Single<AddTransactionResult>

    @POST("v3/transactions")
    fun createTransactionV3(@Body form: PaymentRequestForm): Single<AddTransactionResult>

    /**
     * Posts the same form type as the transaction calls to the withdrawal-amounts path and maps
     * the reply to CheckPaymentResult.
     */
    @POST("withdrawal-amounts")
    fun checkWithdrawalAmounts(@Body form: PaymentRequestForm): Single<CheckPaymentResult>

    /**
     * Starts sign-in for a phone number; verifyCode then sends the same phone together with the
     * received code and yields Auth.
     */
    @FormUrlEncoded
    @POST("valmebex/join")
    fun join(@Field("phone") phone: String): Maybe<Status>

    @FormUrlEncoded
    @POST("valmebex/verify")
    fun verifyCode(@Field("phone") phone: String, @Field("code") code: String): Single<Auth>

    @GET("site-pages/terms")
    fun getTermsPage(): Single<SitePage>

    @GET("site-pages/privacy")
    fun getPrivacyPage(): Single<SitePage>

    /**
     * Each card detail is sent as its own form field, with amount as an integer and the rest as
     * strings.
     */
    @FormUrlEncoded
    @POST("valmebex/settlecard-payment")
    fun payBySettleCard(
            @Field("amount") amount: Int,
            @Field("cardNumbers") cardNumbers: String,
            @Field("expMonth") expMonth: String,
            @Field("expYear") expYear: String,
            @Field("cardBirthDate") cardBirthDate: String,
            @Field("cardPassword") cardPassword: String)
            : Single<BaseResult>

    /**
     * Changing the phone takes two calls: init sends the new number, then finish sends the
     * received code and yields a StatusTokenResult.
     */
    @FormUrlEncoded
    @POST("valmebex/profile/change_phone/init")
    fun initChangePhone(@Field("newPhone") newPhone: String): Maybe<Status>

    @FormUrlEncoded
    @PUT("valmebex/profile/change_phone/finish")
    fun finishChangePhone(@Field("code") code: String): Maybe<StatusTokenResult>

    @GET("news")
    fun getNews(@Query("page") page: Int?, @Query("size") size: Int?): Maybe<NewsList>

    @GET("news/{id}")
    fun getNewsById(@Path("id") id: Long): Maybe<News>

    /**
     * Completable because no body is read; the subscriber learns only whether the post succeeded.
     */
    @FormUrlEncoded
    @POST("v1/hanpass/activity-log")
    fun postActivityLog(@Field("url") url: String): Completable
}
