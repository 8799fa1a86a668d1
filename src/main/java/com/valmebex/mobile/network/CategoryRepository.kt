/*
 * Fetches categories and product data from MarketApi and reshapes them with RxJava before they
 * reach the main thread. Category lists are numbered in arrival order. The home screen zips home
 * products with the first category list into one HomeData. Cart grouping flags out-of-stock
 * products in place. Single-product and related-product lookups go straight to the API with no
 * scheduling added.
 */
package com.valmebex.mobile.network

import com.valmebex.mobile.market.model.CartCategory
import com.valmebex.mobile.market.model.CartGroupingBody
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Categories
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.CategoryInfo
import com.valmebex.mobile.market.model.HomeData
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.bitmap.orFalse
import com.valmebex.mobile.market.model.ProductsGroup
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CategoryRepository(
    private val api: MarketApi,
) {

    val categoriesSubject: BehaviorSubject<CategoryInfo> = BehaviorSubject.create()

    /**
     * The network call subscribes on io, numbering runs on computation, and results are delivered
     * on the main thread.
     */
    fun getCategories(): Observable<List<Category>> {
        return api.getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { categories -> sortCategories(categories) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    val homeData: Single<HomeData>
        get() {
            // Each read builds a new Single. firstOrError takes only the first category emission
            // and errors if that stream completes empty. zip fails as a whole if either source
            // fails.
            return Single.zip(api.getHomeProducts(), getCategories().firstOrError()) { groups, categories -> combineHome(groups, categories) }
        }

    fun getGroupedProducts(cartProducts: List<CartProduct>, showMore: Boolean?): Single<ProductsBySeller> {
        // A null showMore goes through orFalse before it is put into the request body.
        val body = CartGroupingBody(cartProducts, showMore.orFalse)
        return api.groupCartProducts(body)
            .subscribeOn(Schedulers.io())
            .map { products -> markOutOfStock(products) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRelatedProducts(productId: Long) = api.getSimilarProducts(productId)

    fun getProduct(productId: Long) = api.getProduct(productId)

    fun getProductBySlug(slug: String) = api.getProductBySlug(slug)

    /**
     * Nulls are dropped and sortOrder is set from 1 in list order; the list itself is not
     * reordered. Example: [A, null, B] gives A=1, B=2.
     */
    private fun sortCategories(categories: Categories) = categories.list.filterNotNull().also { list ->
        var order = 1
        list.forEach { category ->
            category.sortOrder = order++
        }
    }

    private fun markOutOfStock(products: ProductsBySeller) = products.apply {
        sellers?.forEach { seller ->
            seller.products.forEach { product ->
                if (product.isQuantityTrackable == true && product.inventoryQuantity.let { quantity -> quantity == null || quantity < product.minOrderQuantity || quantity <= 0 }) {
                    product.stockStatus = "OUT_OF_STOCK"
                }
            }
        }
        // Category products get the same rule, and the same ProductsBySeller object is returned
        // after mutation.
        categories?.forEach { category ->
            category.products.forEach { product ->
                if (product.isQuantityTrackable == true && product.inventoryQuantity.let { quantity -> quantity == null || quantity < product.minOrderQuantity || quantity <= 0 }) {
                    product.stockStatus = "OUT_OF_STOCK"
                }
            }
        }
    }

    private fun combineHome(groups: List<ProductsGroup>, categories: List<Category>) = HomeData(categories, groups)
}
