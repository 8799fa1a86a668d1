package com.valmebex.mobile.market.activity

import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.mvp.BasePresenter
import e.a.y.c_2

class CategoryPresenter(
    private val marketBinder: MarketBinder,
    private val cartData: CartManager,
    private val marketDataProvider: CategoryRepository
) : BasePresenter<CategoryView>() {
    /**
     * Separate handles so onDestroy2 can release each one; null ones are skipped.
     */
    private var categorySubscription: c_2? = null
    private var cartSubscription: c_2? = null
    private var binderSubscription: c_2? = null

    override fun onDestroy2() {
        super.onDestroy2()
        categorySubscription?.f()
        cartSubscription?.f()
        binderSubscription?.f()
    }

    fun clearCart() {
        cartData.loadCart()
    }

    /**
     * Another call replaces the stored handles without releasing the previous subscriptions.
     */
    fun loadCategory(categoryId: Long, slug: String) {
        categorySubscription = marketDataProvider.categoriesSubject
            .F(e.a.d0.a_2.a())
            .m {
                // Matches by id, or by slug when the slug is not blank, so a blank slug never
                // matches a blank category slug.
                it.id == categoryId || (slug.isNotBlank() && it.slug == slug)
            }
            .w(e.a.x.b.a_2.a())
            .B { info ->
                view?.showSubCategories(info.subCategories)
                view?.showTitle(info.name)
            }
        cartSubscription = cartData.countSubject
            .C({ refreshCartCount() }, { })
        binderSubscription = marketBinder.observeFavoritesChanged()
            .w(e.a.x.b.a_2.a())
            .C({ refreshLoginState() }, { })
    }

    fun syncCart() {
        cartData.saveCart()
    }

    fun refreshCartCount() {
        view?.showCartCount(cartData.count)
    }

    fun refreshLoginState() {
        // The logged-in state is only pushed while hasBonus is true; otherwise the view keeps its
        // last value.
        if (marketBinder.hasBonus()) {
            view?.showLoggedIn(marketBinder.isDebug())
        }
    }
}
