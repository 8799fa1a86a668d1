/*
 * A search results screen that shows matching products in a two-column grid and forwards user
 * actions to SearchPresenter. Queries arrive as SEARCH intents, both the launching one and later
 * ones through onNewIntent. Each non-blank query becomes the title and starts a search. The
 * presenter drives what is visible through the SearchScreen callbacks, such as the progress bar,
 * the grid, the empty text and whether favorites can be toggled. Favorites are re-applied in
 * onResume and while the screen is resumed, so changes made on other screens show up here.
 */
package com.valmebex.mobile.market.search

import android.app.Activity
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import app.intent.startActivity
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.product.adapter.ProductAdapter
import com.valmebex.mobile.product.adapter.ProductListener
import com.valmebex.mobile.ui.binding.ItemsListBinding
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.widget.SpacingItemDecoration
import dagger.Lazy
import javax.inject.Inject

class SearchActivity : BaseMarketActivity<SearchScreen, SearchPresenter>(), SearchScreen {

    /**
     * Filled by injectSearch in initView. createPresenter reads it, so injection must happen
     * before the presenter is created.
     */
    @Inject
    lateinit var presenterProvider: Lazy<SearchPresenter>

    private val resultsAdapter = ProductAdapter()
    /**
     * The last trimmed query from an intent. The retry on the empty text and the search box hint
     * both reuse it.
     */
    private var query = ""
    private lateinit var binding: ItemsListBinding
    /**
     * Stays null until onCreateOptionsMenu runs, so every use of it is null-safe.
     */
    private var searchView: SearchView? = null

    private fun setupResults() {
        // Product and buy clicks open their screens with only the product id. A favorite click
        // passes the adapter position so the presenter can redraw that one row on failure.
        resultsAdapter.setListener(object : ProductListener {
            override fun onProductClick(product: Product) {
                startActivity<ProductInfoActivity> {
                    it.putExtra("product_id", product.id)
                }
            }

            override fun onBuyClick(product: Product) {
                startActivity<AddToCartActivity> {
                    it.putExtra("product_id", product.id)
                }
            }

            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product, position)
            }
        })

        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = resultsAdapter
            layoutManager = GridLayoutManager(this@SearchActivity, 2)
            // The decoration's column count matches the grid's span count of 2.
            addItemDecoration(SpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.product_grid_spacing), true))
        }
    }

    override fun showLoading() {
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
    }

    override fun showProducts(products: List<Product>) {
        resultsAdapter.setProducts(products)
        binding.recyclerView.visible()
    }

    override fun showResults() {
        binding.recyclerView.visible()
    }

    override fun hideLoadingMore() {
        // Disables favorite toggling in the adapter. The presenter calls this while a favorite
        // update runs and re-enables it through showLoadingMore.
        resultsAdapter.setFavoriteEnabled(false)
    }

    override fun hideResults() {
        binding.recyclerView.gone()
    }

    override fun showLoadingMore() {
        resultsAdapter.setFavoriteEnabled(true)
    }

    override fun refreshFavoriteAt(position: Int) {
        resultsAdapter.notifyItemChanged(position)
    }

    override fun showError(messageRes: Int) {
        showToast(messageRes)
    }

    override fun showNoResults() {
        // Hides the empty-state text. The presenter calls this when a search starts, before
        // showNoResultsFor may show it again.
        binding.emptyText.gone()
    }

    override fun showNoResultsFor(query: String) {
        binding.emptyText.text = getString(R.string.search_no_results, query)
        binding.emptyText.visible()
    }

    override fun getLifecycleState() = lifecycle.currentState

    override fun createPresenter() = presenterProvider.get()

    override fun createView() = this

    override fun initView() {
        injector.injectSearch(this)
    }

    override fun onBackPressed() {
        // When the search box is expanded, Back collapses it instead of leaving the screen.
        if (searchView?.isIconified?.not() == true) {
            searchView?.onActionViewCollapsed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()

        setupResults()

        binding.emptyText.setOnClickListener {
            // Tapping the no-results text repeats the search for the current query.
            presenter.search(query)
        }

        // Feeds the launching intent through the same path as later search intents, which runs the
        // initial search. Without an intent, the screen cancels with an error toast.
        intent?.also(::onNewIntent) ?: run {
            showToast(R.string.error_generic)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        presenter.observeFavoriteChanges()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.market_menu, menu)
        // Cart, favorites and catalog actions are hidden here, so only search remains from the
        // shared menu.
        menu.findItem(R.id.action_cart)?.isVisible = false
        menu.findItem(R.id.action_favorites)?.isVisible = false
        menu.findItem(R.id.action_catalog)?.isVisible = false
        (getSystemService(Context.SEARCH_SERVICE) as SearchManager?)?.also { searchManager ->
            searchView = (menu.findItem(R.id.action_search)?.actionView as SearchView).apply {
                queryHint = query
                setSearchableInfo(searchManager.getSearchableInfo(
                        ComponentName(applicationContext, SearchActivity::class.java)))
            }
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Trims the query, so "  sofa " becomes "sofa", and a missing extra becomes "". A blank
        // result changes neither the title nor the list.
        this.query = intent.getStringExtra(SearchManager.QUERY)?.trim() ?: ""
        searchView?.queryHint = query
        if (query.isNotBlank()) {
            title = query
            presenter.search(query)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies favorite flags to the cached results on every return to the screen.
        presenter.refreshProducts()
    }

}
