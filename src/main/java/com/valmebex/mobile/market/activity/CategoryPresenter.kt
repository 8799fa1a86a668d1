/*
 * Presenter for a category screen that pushes category details, the cart count and the
 * pending-order badge to a CategoryView. loadCategory opens three subscriptions and keeps each
 * handle in its own field, and onDestroy disposes them. Category data is filtered on the
 * computation scheduler and delivered on the main thread. clearCart and syncCart pass straight
 * through to the CartManager's loadCart and saveCart.
 */
package com.valmebex.mobile.market.activity

import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CategoryPresenter(
    private val marketBinder: MarketBinder,
    private val cartData: CartManager,
    private val marketDataProvider: CategoryRepository
) : BasePresenter<CategoryView>() {
    /**
     * Separate handles so onDestroy can release each one; null ones are skipped.
     */
    private var categorySubscription: Disposable? = null
    private var cartSubscription: Disposable? = null
    private var binderSubscription: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        categorySubscription?.dispose()
        cartSubscription?.dispose()
        binderSubscription?.dispose()
    }

    fun clearCart() {
        cartData.loadCart()
    }

    fun loadCategory(categoryId: Long, slug: String) {
        categorySubscription = marketDataProvider.categoriesSubject
            .subscribeOn(Schedulers.computation())
            .filter {
                // A category matches by id, or by slug when the given slug is not blank. With
                // categoryId 5 and slug "", only id 5 matches.
                it.id == categoryId || (slug.isNotBlank() && it.slug == slug)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                view?.showSubCategories(info.subCategories)
                view?.showTitle(info.name)
            }
        // Each count emission re-reads the count, and the empty handler swallows stream errors.
        cartSubscription = cartData.countSubject
            .subscribe({ refreshCartCount() }, { })
        // The emitted value is ignored, and refreshLoginState queries the binder again.
        binderSubscription = marketBinder.observePendingOrder()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshLoginState() }, { })
    }

    fun syncCart() {
        cartData.saveCart()
    }

    fun refreshCartCount() {
        view?.showCartCount(cartData.count)
    }

    fun refreshLoginState() {
        // When hasBonus is false, the badge is left as it is.
        if (marketBinder.hasBonus()) {
            view?.showPendingOrderBadge(marketBinder.hasPendingOrder())
        }
    }
}
