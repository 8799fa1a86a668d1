/*
 * Declares the Retrofit endpoints for the market: categories, products by id or slug, search,
 * favourites, cart grouping, order placement, payment, cancellation, order details and delivery
 * tracking. Paths are relative, so they resolve against the base URL the Retrofit instance is
 * built with. Calls return RxJava types: Single for one response, Completable where only success
 * or failure matters, and Observable for the category, transaction and order-details calls.
 */
package com.valmebex.mobile.network

import com.valmebex.mobile.market.model.BaseResult
import com.valmebex.mobile.market.model.CartGroupingBody
import com.valmebex.mobile.market.model.Categories
import com.valmebex.mobile.market.model.Order
import com.valmebex.mobile.market.model.OrderDetails
import com.valmebex.mobile.market.model.OrderTrackingInfo
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.market.model.ProductsGroup
import com.valmebex.mobile.market.model.ProductsResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketApi {
    /**
     * Because encoded = true, the prefix is inserted unescaped, so a value such as v2/ yields
     * v2/categories. The default empty prefix gives plain categories.
     */
    @GET("{apiPrefix}categories")
    fun getCategories(@Path("apiPrefix", encoded = true) apiPrefix: String = ""): Observable<Categories>

    @POST("transactions/{id}/cancel")
    fun cancelTransaction(@Path("id") transactionId: Long): Observable<BaseResult>

    @FormUrlEncoded
    @POST("transactions/{id}/payment")
    fun payForTransaction(
        @Path("id") transactionId: Long,
        @Field("shouldUseBonus") shouldUseBonus: Boolean,
    ): Observable<Order>

    @GET("products/{id}")
    fun getProduct(@Path("id") id: Long): Single<Product>

    @GET("favorite-products")
    fun getFavoriteProducts(@Query("page") page: Int): Single<List<Product>>

    // DELETE that carries the ids in the request body
    @HTTP(method = "DELETE", path = "favorite-products", hasBody = true)
    fun removeFavorites(@Body favoriteIds: List<Long>): Completable

    @POST("favorite-products")
    fun addFavorites(@Body favoriteIds: List<Long>): Completable

    @GET("v2/categories/{id}/products")
    fun getCategoryProducts(
        @Path("id") categoryId: Long,
        @Query("page") page: Int,
    ): Single<ProductsResult>

    /**
     * The slug string is substituted into {slug}, even though the parameter is named categoryId.
     */
    @GET("v2/categories/slug/{slug}/products")
    fun getCategoryProductsBySlug(
        @Path("slug") categoryId: String,
        @Query("page") page: Int,
    ): Single<ProductsResult>

    @GET("products/slug/{slug}")
    fun getProductBySlug(@Path("slug") slug: String): Single<Product>

    /**
     * The fixed client=android already sits in the path, and Retrofit appends query as a further
     * query parameter.
     */
    @GET("search/products?client=android")
    fun searchProducts(
        @Query("query") query: String,
    ): Single<ProductsResult>

    /**
     * shouldUseBonus defaults to usedBonus > 0, so a usedBonus of 0 sends false and 150 sends true
     * unless a value is passed explicitly. Each list field is sent as one form entry per element
     * under the same name. Null values, such as the default comment or a null shippingAddressId,
     * are left out of the body.
     */
    @FormUrlEncoded
    @POST("order/products?imageContentType=image/jpeg")
    fun placeOrder(
        @Field("phone") phone: String,
        @Field("address") address: String,
        @Field("addressImage") addressImage: String,
        @Field("usedBonus") usedBonus: Int,
        @Field("shouldUseBonus") shouldUseBonus: Boolean = usedBonus > 0,
        @Field("products") products: List<Long>,
        @Field("quantities") quantities: List<Int>,
        @Field("variants") variants: List<Long>,
        @Field("comment") comment: String? = null,
        @Field("client") client: String,
        @Field("isShippingToIsland") isShippingToIsland: Boolean? = false,
        @Field("shippingAddressId") shippingAddressId: Long?,
    ): Single<Order>

    @GET("orders/{id}")
    fun getOrderDetails(@Path("id") id: Long): Observable<OrderDetails>

    @GET("products/{id}/similar")
    fun getSimilarProducts(@Path("id") productId: Long): Single<List<Product>>

    @GET("orders/{id}/delivery")
    fun getOrderDelivery(@Path("id") productId: Long): Single<OrderTrackingInfo>

    @GET("home/products")
    fun getHomeProducts(): Single<List<ProductsGroup>>

    @POST("products/cart")
    fun groupCartProducts(
        @Body body: CartGroupingBody,
    ): Single<ProductsBySeller>
}
