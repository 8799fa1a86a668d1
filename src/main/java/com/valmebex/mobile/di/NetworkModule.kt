/*
 * Builds the networking stack in a fixed order. createOkHttpClient produces a client whose
 * interceptor adds auth, locale and version headers and reacts to 401 responses. createRetrofit
 * wraps that client with Gson conversion and RxJava 2 call adapters, and the two create methods
 * turn that Retrofit into service interfaces. The client reads AppPreferences on every request,
 * while Retrofit reads it only once, for the base URL.
 */
package com.valmebex.mobile.di

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LogoutManager
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * [NetworkModule] sets up the OkHttp client and the Retrofit instance, and creates the API services from it
 *
 * 1. ApiService - The main API service
 * 2. MarketApi - Market submodule
 */
class NetworkModule {
    fun createOkHttpClient(
        preferencesUtil: AppPreferences,
        authHelper: LogoutManager
    ): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val authInterceptor = Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            var credentialsRequired = true

            // Each fragment is tested with contains against the whole URL string, so a URL such as
            // "api/login/extra" is exempt too. return@forEach only ends the current iteration, and
            // the later checks can only leave the flag false.
            authExemptPaths.forEach { path ->
                if (request.url().toString().contains(path)) {
                    // Don't send credentials for these paths
                    credentialsRequired = false
                    return@forEach
                }
            }

            // The token is read from preferences on each request, so a login or logout takes
            // effect on the next call without rebuilding the client.
            if (credentialsRequired && preferencesUtil.hasAuthToken) {
                builder.header("Authorization", "Token ${preferencesUtil.authToken}")
            }

            // header replaces any value of the same name that the caller already set.
            builder.header("lang", preferencesUtil.uiLocale)
            builder.header("Android-Version-Code", "1738")
            builder.header("App-Version-Name", "A8.5.0")

            val response = chain.proceed(builder.build())

            // The 401 response is still returned to the caller after logout is started, and the
            // logout result is ignored.
            if (response.code() == 401) {
                // Response had 401, log the user out
                authHelper.logout()
                    .subscribe({
                        // onSuccess - nothing else to do
                    }, {
                        // Error
                    })
            }

            response
        }

        // The auth interceptor is added first, so the logging interceptor sees the headers it
        // added.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor).build()
    }

    fun createValmebexApi(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    fun createMarketApi(retrofit: Retrofit): MarketApi {
        return retrofit.create(MarketApi::class.java)
    }

    fun createRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        preferencesUtil: AppPreferences
    ): Retrofit {
        // Retrofit requires the base URL to end with a slash. Later changes to apiBaseUrl do not
        // reach an instance that is already built.
        return Retrofit.Builder()
            .baseUrl(preferencesUtil.apiBaseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    companion object {
        private val authExemptPaths = arrayOf(
            "api/rate",
            "api/login",
            "api/config",
            "api/categories",
            "api/product_grouping",
            "api/this/check_bonus",
            "api/valmebex/faq"
        )
    }
}
