/*
 * Shows a two-column grid of a category's products and hands user actions to a ProductsPresenter,
 * which drives the screen through the ProductsView callbacks. newInstance stores the category id
 * in the arguments, onCreate reads it along with an optional slug, and onViewCreated builds the
 * grid, wires pull-to-refresh and tap-to-retry, then asks the presenter to load the category. The
 * binding exists only between onCreateView and onDestroyView, so every view callback relies on the
 * presenter calling it while the view is alive. Product taps open detail or add-to-cart screens
 * keyed by product id, and favorite toggles go back to the presenter.
 */
package com.valmebex.mobile.presenter.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.intent.startFragmentActivity
import app.view.gone
import app.view.visible
import com.valmebex.mobile.bitmap.addLoadMoreListener
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.widget.SpacingItemDecoration
import com.valmebex.mobile.presenter.BaseMvpFragment
import com.valmebex.mobile.product.adapter.ProductAdapter
import com.valmebex.mobile.product.adapter.ProductListener
import com.valmebex.mobile.resources.ColorIds
import com.valmebex.mobile.resources.DimenIds
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.RefreshListBinding
import com.google.gson.Gson
import javax.inject.Inject
import dagger.Lazy

class ProductsFragment : BaseMvpFragment<ProductsView, ProductsPresenter>(), ProductsView
{
    companion object
    {
        fun newInstance(categoryId: Long): ProductsFragment
        {
            val fragment = ProductsFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putLong("category_id", categoryId)

            return fragment
        }
    }

    // Lazy, so the presenter is built only when createPresenter first asks for it.
    @Inject lateinit var presenterProvider: Lazy<ProductsPresenter>

    @Inject lateinit var gson: Gson

    private var _binding: RefreshListBinding? = null
    // Throws if read before onCreateView or after onDestroyView.
    private val binding: RefreshListBinding get() = _binding!!

    // Empty when the arguments carry no slug; the presenter then falls back to the category id.
    private var slug = ""

    private var categoryId = 0L
    private lateinit var productAdapter: ProductAdapter

    override fun createPresenter(): ProductsPresenter = presenterProvider.get()

    override fun createView(): ProductsView = this

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Without the key, categoryId stays 0.
        arguments?.apply {
            if (containsKey("category_id"))
            {
                categoryId = getLong("category_id")
            }
        }
	    slug = arguments?.getString("slug").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        _binding = RefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setupProductList()
        binding.refreshLayout.also { layout ->
            layout.setColorSchemeResources(ColorIds.PRIMARY)
            layout.setOnRefreshListener { presenter.refresh() }
        }
        binding.titleText.setOnClickListener { presenter.refresh() }
        // Starts the load only after the grid and adapter exist, since the presenter may call
        // showItems right away.
        presenter.loadCategory(categoryId, slug)
    }

    override fun onDestroyView()
    {
        // Removes the load-more scroll listener added in setupProductList before the binding is
        // released.
        binding.recyclerView.clearOnScrollListeners()
        super.onDestroyView()
        _binding = null
    }

    override fun showLoading() = binding.refreshLayout.setRefreshing(true)

    override fun hideLoading() = binding.refreshLayout.setRefreshing(false)

    override fun showItems(data: List<Product>)
    {
        productAdapter.setProducts(data)
    }

    override fun hideError() = binding.titleText.gone()

    override fun clearError() = binding.titleText.gone()

    override fun showErrorMessage()
    {
        binding.titleText.setText(StringRes.ERROR)
        binding.titleText.visible()
    }

    override fun hideNoProducts() = binding.subtitleText.gone()

    override fun onResume()
    {
        super.onResume()
        // Re-marks favorites on each return to the foreground; the presenter's change subscription
        // only redraws while the view is resumed, so changes made meanwhile are picked up here.
        presenter.refreshFavorites()
    }

    override fun disableFavorites() = productAdapter.setFavoriteEnabled(false)

    override fun showNoProducts() = binding.subtitleText.visible()

    override fun enableFavorites() = productAdapter.setFavoriteEnabled(true)

    // Null text shows the error view with its retry hint, unlike showErrorMessage which sets the
    // generic error string.
    override fun showError()
    {
        with(binding.titleText) {
            text = null
            visible(this)
        }
    }

    // Called from BaseMvpFragment.onCreate before the presenter is created, filling
    // presenterProvider and gson.
    override fun inject() = injector.injectProductInfoView(this)

    override fun showMessage(messageRes: Int) = showToast(messageRes)

    override fun updateItem(position: Int) = productAdapter.notifyItemChanged(position)

    // Lets the presenter check for RESUMED before redrawing favorites.
    override fun getLifecycleState() = lifecycle.currentState

    private fun setupProductList()
    {
        productAdapter = ProductAdapter()
        // Clicks open activities carrying only the product id; favorite changes pass the adapter
        // position so the presenter can redraw or revert that row.
        productAdapter.setListener(object : ProductListener {
            override fun onProductClick(product: Product)
            {
                startFragmentActivity(this@ProductsFragment, ProductInfoActivity::class) {
                    it.putExtra("product_id", product.id)
                }
            }

            override fun onBuyClick(product: Product)
            {
                startFragmentActivity(this@ProductsFragment, AddToCartActivity::class) {
                    it.putExtra("product_id", product.id)
                }
            }

            override fun onFavoriteChanged(product: Product, position: Int)
            {
                presenter.toggleFavorite(product, position)
            }
        })

        // configure recycler view
        with(binding.recyclerView) {
            // Two columns, matching the span count given to the spacing decoration.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(SpacingItemDecoration(2, resources.getDimensionPixelSize(DimenIds.GRID_SPACING), true))
            setHasFixedSize(true)
            adapter = productAdapter
            // Each load-more callback asks the presenter for the next page; paging state lives in
            // the presenter.
            addLoadMoreListener {
	            presenter.loadNextPage()
            }
        }
    }
}
