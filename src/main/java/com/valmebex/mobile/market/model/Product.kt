/*
 * Describes a market product as Gson fills it from JSON, covering pricing, sale and bonus figures,
 * shipping, stock, images and option and variant data. Variants are keyed by string in maps, while
 * defaultVariant and selectedVariant each hold a single variant.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class Product {
    var quantity = 0

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String? = null

    /**
     * The JSON key title is read into eventTitle, not into a field named title.
     */
    @SerializedName("title")
    var eventTitle: String? = null

    @SerializedName("productId")
    var productId: Long? = null

    @SerializedName("isCombined")
    var isCombined = false

    @SerializedName("sellerId")
    var sellerId: Long = 0

    @SerializedName("status")
    var status: String? = null

    /**
     * price and shippingFee are whole Ints, while unit is a BigDecimal.
     */
    @SerializedName("price")
    var price = 0

    @SerializedName("options")
    var optionsGroups: List<ProductOptionsGroup>? = null

    @SerializedName("unit")
    var unit: BigDecimal? = null

    @SerializedName("unitType")
    var unitType: String? = null

    @SerializedName("cloudImages")
    var images: List<String>? = null

    @SerializedName("shippingFee")
    var shippingFee = 0

    @SerializedName("shippingPolicy")
    var shippingPolicy: String? = null

    @SerializedName("defaultVariant")
    var defaultVariant: ProductVariant? = null

    /**
     * String keys map to variants here; outOfStockVariants uses the same shape.
     */
    @SerializedName("variants")
    var variants: Map<String, ProductVariant>? = null

    @SerializedName("outOfStockVariants")
    var outOfStockVariants: Map<String, ProductVariant>? = null

    @SerializedName("selectedVariant")
    var selectedVariant: ProductVariant? = null

    /**
     * As a nullable Boolean, this is null when the JSON has no trackable key, which differs from
     * an explicit false.
     */
    @SerializedName("trackable")
    var isQuantityTrackable: Boolean? = null

    @SerializedName("inventoryQuantity")
    var inventoryQuantity: Int? = null

    @SerializedName("primaryImageUrl")
    var primaryImageUrl: String? = null

    @SerializedName("isFavorite")
    var isFavorite = false

    @SerializedName("isHalalCertified")
    var isHalalCertified = false

    @SerializedName("description")
    var description: String? = null

    @SerializedName("minOrderQuantity")
    var minOrderQuantity = 1

    @SerializedName("ignoreVariantPrice")
    var ignoreVariantPrice: Boolean? = null

    @SerializedName("shareUrl")
    var shareUrl: String? = null

    @SerializedName("isSale")
    var isSale = false

    @SerializedName("bonusRate")
    var bonusRate: Double = 0.00

    /**
     * salePercent and bonusRate are Doubles, while salePrice stays an Int like price.
     */
    @SerializedName("salePercent")
    var salePercent: Double = 0.0

    @SerializedName("salePrice")
    var salePrice: Int = 0

    @SerializedName("waivedShippingQuantity")
    var waivedShippingQuantity: Int? = null

    @SerializedName("stockStatus")
    var stockStatus: String? = null

    @SerializedName("isCategoryLimited")
    var isCategoryLimited = false
}
