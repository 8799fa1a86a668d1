package com.valmebex.mobile.network

import com.valmebex.mobile.market.model.CartCategory
import com.valmebex.mobile.market.model.CartGroupingBody
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Categories
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.CategoryInfo
import com.valmebex.mobile.market.model.HomeData
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.ui.bitmap.toBooleanOrFalse
import e.a.e0.b_2
import e.a.l
import e.a.r
import e.a.x.b.a_2

class CategoryRepository(
    private val api: MarketApi,
) {

    val categoriesSubject: b_2<CategoryInfo> = b_2.J()

    fun getCategories(): l<List<Category>> {
        return api.getCategories()
            .F(e.a.d0.a_2.c())
            .w(e.a.d0.a_2.a())
            .v { categories -> sortCategories(categories) }
            .w(a_2.a())
    }

    val homeData: r<HomeData>
        get() {
            // Home data is emitted only after both the home groups and the category list arrive,
            // pairing each latest value.
            return r.B(api.getHomeProducts(), getCategories().n()) { groups, categories -> combineHome(groups, categories) }
        }

    fun getGroupedProducts(cartProducts: List<CartProduct>, showMore: Boolean?): r<ProductsBySeller> {
        // A null showMore is sent as false.
        val body = CartGroupingBody(cartProducts, showMore.toBooleanOrFalse())
        return api.getGroupedProducts(body)
            .v(e.a.d0.a_2.c())
            .o { products -> markOutOfStock(products) }
            .p(a_2.a())
    }

    fun getRelatedProducts(productId: Long) = api.getSimilarProducts(productId)

    fun getProduct(productId: Long) = api.getProduct(productId)

    fun getProductBySlug(slug: String) = api.getProductBySlug(slug)

    /**
     * Drops null entries and numbers the rest from 1 in server order, so three categories get
     * sortOrder 1, 2 and 3.
     */
    private fun sortCategories(categories: Categories) = categories.list.filterNotNull().also { list ->
        var order = 1
        list.forEach { category ->
            category.sortOrder = order++
        }
    }

    /**
     * Sellers and categories are edited in place; either list may be null and is then skipped.
     */
    private fun markOutOfStock(products: ProductsBySeller) = products.apply {
        sellers?.forEach { seller ->
            seller.products.forEach { product ->
                if (product.isQuantityTrackable == true && product.inventoryQuantity.let { quantity -> quantity == null || quantity < product.minOrderQuantity || quantity <= 0 }) {
                    product.stockStatus = "OUT_OF_STOCK"
                }
            }
        }
        categories?.forEach { category ->
            category.products.forEach { product ->
                if (product.isQuantityTrackable == true && product.inventoryQuantity.let { quantity -> quantity == null || quantity < product.minOrderQuantity || quantity <= 0 }) {
                    product.stockStatus = "OUT_OF_STOCK"
                }
            }
        }
    }

    private fun combineHome(groups: List<CartCategory>, categories: List<Category>) = HomeData(categories, groups)
}
