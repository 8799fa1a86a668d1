/*
 * Shows the user's favorite products in a two-column grid and acts as the passive view for
 * FavoritesPresenter. The presenter comes lazily from Dagger after initView injects this activity.
 * onCreate builds the layout, wires the list and asks for the first load, and onResume asks the
 * presenter to re-check which shown products are still favorites. All state lives in the
 * presenter. The methods below only toggle the progress bar, the single empty/error text and the
 * adapter's contents.
 */
package com.valmebex.mobile.market.favorite

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.valmebex.mobile.R
import com.valmebex.mobile.product.adapter.ProductAdapter
import com.valmebex.mobile.product.adapter.ProductListener
import com.valmebex.mobile.ui.binding.ResultsListBinding
import com.valmebex.mobile.bitmap.addLoadMoreListener
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.widget.SpacingItemDecoration
import dagger.Lazy
import javax.inject.Inject
import app.intent.startActivity
import app.view.gone
import app.view.visible

class FavoritesActivity : BaseMarketActivity<FavoritesView, FavoritesPresenter>(), FavoritesView {

    /**
     * Lazy defers building the presenter until createPresenter calls get.
     */
    @Inject
    lateinit var presenterProvider: Lazy<FavoritesPresenter>

    private lateinit var binding: ResultsListBinding
    private val adapter = ProductAdapter()

    override fun createPresenter(): FavoritesPresenter = presenterProvider.get()

    override fun createView(): FavoritesView = this

    override fun initView() = injector.injectFavorites(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResultsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()
        setTitle(R.string.favorites)
        setupRecycler()
        // Tapping the empty or error text retries the load, so the blank text set by
        // showEmptyError still works as a retry target.
        binding.emptyText.setOnClickListener {
            presenter.loadFavorites()
        }
        presenter.refresh()
    }

    private fun setupRecycler() {
        adapter.setListener(object : ProductListener {

            // Both product screens receive the id under the same "product_id" extra key.
            override fun onProductClick(product: Product) {
                startActivity(ProductInfoActivity::class) {
                    it.putExtra("product_id", product.id)
                }
            }

            override fun onBuyClick(product: Product) {
                startActivity(AddToCartActivity::class) {
                    it.putExtra("product_id", product.id)
                }
            }

            // The presenter treats product.isFavorite as the wanted state and reverts it if
            // storing fails.
            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product, position)
            }

        })

        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = this@FavoritesActivity.adapter
            layoutManager = GridLayoutManager(context, 2)

            // This must match the GridLayoutManager column count above, so the spacing is computed
            // for the same two columns.
            val spanCount = 2
            val spacing = resources.getDimensionPixelSize(R.dimen.dimenGrid)
            addItemDecoration(SpacingItemDecoration(spanCount, spacing, true))

            // Only the bonus path loads page by page, so the load-more listener is attached just
            // then. The stored-id path fetches all favorites at once.
            if (presenter.isMarketReady()) {
                addLoadMoreListener {
                    presenter.loadNextPage()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including the first. On that first return the
        // list is still empty, so the presenter returns early.
        presenter.syncFavoriteFlags()
    }

    override fun showLoading() {
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
    }

    override fun showItems(data: List<Product>) {
        adapter.setProducts(data)
    }

    override fun showNetworkError() {
        binding.emptyText.setText(R.string.no_internet_connection)
        binding.emptyText.visible()
    }

    override fun showEmptyError() {
        // A null text leaves the view visible but blank, unlike the network and no-items messages.
        binding.emptyText.text = null
        binding.emptyText.visible()
    }

    override fun showEmpty() {
        binding.emptyText.setText(R.string.no_items)
        binding.emptyText.visible()
        // This also clears the adapter, so no old rows remain behind the empty message.
        adapter.setProducts(emptyList())
    }

    /**
     * The three hide methods all hide the same text view, and the presenter calls each of them
     * before every load.
     */
    override fun hideErrorState() {
        binding.emptyText.gone()
    }

    override fun hideErrorMessage() {
        binding.emptyText.gone()
    }

    override fun hideErrorView() {
        binding.emptyText.gone()
    }

    override fun updateItem(position: Int) {
        // Called after a failed toggle reverts a product's flag, so only that row is redrawn.
        adapter.notifyItemChanged(position)
    }

    override fun disableLoadMore() {
        // Turns off favorite toggling in the adapter while a toggle write runs. Paging itself is
        // untouched.
        adapter.setFavoriteEnabled(false)
    }

    override fun enableLoadMore() {
        adapter.setFavoriteEnabled(true)
    }

    override fun onItemClicked(position: Int) {
        // The presenter passes a string resource id here, not a list position, and it is handed on
        // unchanged to showToast.
        showToast(position)
    }

}
