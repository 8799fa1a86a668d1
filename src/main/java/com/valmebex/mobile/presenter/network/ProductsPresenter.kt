/*
 * Loads a category's products page by page, keeps their favorite flags in sync and publishes the
 * category's name and subcategories. loadCategory stores the id and slug, subscribes to favorite
 * changes, then shows held items or reloads; fetchPage, driven by the PagedLoader base, requests
 * one page off the main thread and merges it into items. Every subscription goes into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.valmebex.mobile.presenter.network

import androidx.lifecycle.Lifecycle
import com.valmebex.mobile.market.model.CategoryInfo
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsResult
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.network.FavoritesRepository
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.paging.PagedLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ProductsPresenter(
	private val api : MarketApi,
	private val favDataProvider : FavoritesRepository,
	private val marketDataProvider: CategoryRepository,
) : PagedLoader<Product, ProductsView>()
{
	private val disposables = CompositeDisposable()
	private var categoryId = 0L
	private var slug = ""

	override fun onDestroy()
	{
		super.onDestroy()
		disposables.dispose()
	}

	fun loadCategory(categoryId: Long, slug: String)
	{
		this.slug = slug
		this.categoryId = categoryId
		// Favorite changes only redraw while the view is resumed; otherwise the fragment's
		// onResume calls refreshFavorites.
		val disposable = favDataProvider.favoriteChanges.observeOn(AndroidSchedulers.mainThread()).subscribe({
			if (view?.getLifecycleState() == Lifecycle.State.RESUMED)
			{
				refreshFavorites()
			}
		}, {})

		disposables.add(disposable)

		// Items already held are shown again without a new request.
		if (items.isNotEmpty())
		{
			view?.showItems(items)
		} else
		{
			reload()
		}
	}

	fun refresh()
	{
		reload()
		favDataProvider.refreshFavorites()
	}

	private fun updateCategoryInfo(page: Int, data: ProductsResult)
	{
		val injected = page == 0
		if (injected)
		{
			// The parent category matches by id, or by slug when one is set; the name stays null
			// if none match.
			val currentCategoryData = data.parentCategories?.firstOrNull {
				it.id == categoryId || (slug.isNotBlank() && it.slug == slug)
			}

			marketDataProvider.categoriesSubject.onNext(
				CategoryInfo(
				id = categoryId,
				slug = slug,
				name = currentCategoryData?.name,
				subCategories = data.subcategories ?: emptyList()
			))
		}
	}

	override fun fetchPage(page: Int)
	{
		// A non-blank slug takes precedence over the category id.
		val request = if (slug.isNotBlank())
		{
			api.getCategoryProductsBySlug(slug, page)
		} else
		{
			api.getCategoryProducts(categoryId, page)
		}

		val disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess {
				// Runs before the subscriber, so products already carry their favorite flags when
				// they reach items.
				updateCategoryInfo(page, it)
				markFavorites(it.products)
			}.doOnSubscribe {
				this@ProductsPresenter.view?.clearError()
				this@ProductsPresenter.view?.hideError()
				this@ProductsPresenter.view?.hideNoProducts()
				startLoading()
			}.doFinally {
				finishLoading()
			}.subscribe({
				// An empty page ends paging; an empty page 0 replaces the list, and the empty state
				// shows only if the list is empty.
				if (it.products.isEmpty())
				{
					// For example, a refresh that returns nothing while 20 products are shown
					// clears the list and shows the empty state; an empty page 3 after 40 items
					// only marks paging exhausted.
					if (page == 0 && items.isNotEmpty())
					{
						items.clear()
						view?.showItems(items)
					}
					markExhausted()
					if (items.isEmpty())
					{
						view?.showNoProducts()
					}
				} else
				{
					if (page == 0 && items.isNotEmpty())
					{
						// Page 0 replaces rather than appends, so a refresh doesn't duplicate
						// products.
						items.clear()
					}

					onPageLoaded(page)

					items.addAll(it.products.filterNotNull())
					view?.showItems(items)
				}
			}, {
				// A non-empty list stays as it is; only an empty list shows an error, the generic
				// message for IOException and the null-text error view for anything else.
				if (it is IOException)
				{
					if (items.isEmpty())
					{
						view?.showErrorMessage()
					}
				} else
				{
					if (items.isEmpty())
					{
						view?.showError()
					}
				}
			})

		disposables.add(disposable)
	}

	private fun markFavorites(items: List<Product?>)
	{
		// Null products are skipped; each flag is true exactly when the product's id is among
		// favoriteIds.
		val favorites = favDataProvider.favoriteIds
		items.forEach { product ->
			if (product != null)
			{
				product.isFavorite = favorites.any { it == product.id }
			}
		}
	}

	fun refreshFavorites()
	{
		if (items.isEmpty())
		{ return }

		markFavorites(items)
		view?.showItems(items)
	}

	fun toggleFavorite(product: Product, position: Int)
	{
		// The request follows the flag's current value, so true sends an add; on failure the flag
		// is inverted, the row redrawn and a toast shown.
		val request = if (product.isFavorite)
		{
			favDataProvider.addToFavorites(product)
		} else
		{
			favDataProvider.removeFromFavorites(product)
		}

		val disposable = request.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe {
				// Favorite toggles stay disabled until the request ends, on success or failure.
				view?.showLoading()
				view?.disableFavorites()
			}.doFinally {
				view?.hideLoading()
				view?.enableFavorites()
			}
			.subscribe({}, {
				product.isFavorite = !product.isFavorite
				view?.updateItem(position)
				view?.showMessage(StringRes.FAVORITE_ERROR)
			})

		disposables.add(disposable)
	}
}
