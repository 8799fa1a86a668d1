/*
 * Shows one product's details as an MVP view. onCreate reads the product id, slug, variant and an
 * optional fixed price from the launching intent and asks the presenter to load them. The
 * presenter answers through the ProductView2 callbacks, which fill a vertical options list and a
 * two-column grid of related products and show or hide the add-to-cart button, the status texts
 * and the toolbar badges. Taps in either list go to the presenter or open other screens. The badge
 * views exist only after onCreateOptionsMenu runs, and each menu invalidation re-runs
 * onPrepareOptionsMenu, which asks the presenter to refresh status unless the screen is read-only.
 */
package com.valmebex.mobile.market.product

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.intent.startActivity
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.bitmap.ShareHelper
import com.valmebex.mobile.bitmap.getLongExtra
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.activity.PhotoViewerActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.market.product.description.ProductDetailAdapter
import com.valmebex.mobile.product.adapter.ProductAdapter
import com.valmebex.mobile.product.adapter.ProductListener
import com.valmebex.mobile.resources.MenuRes
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.resources.ViewIds
import com.valmebex.mobile.ui.binding.DetailBinding2
import com.google.gson.Gson
import dagger.Lazy
import javax.inject.Inject

/**
 * The activity is its own view, since createView returns this. presenterProvider is only filled by
 * the injection in initView, so that injection must have run before createPresenter is called.
 */
class ProductInfoActivity : BaseMarketActivity<ProductView2, ProductPresenter2>(), ProductView2 {

    private lateinit var binding: DetailBinding2
    @Inject lateinit var presenterProvider: Lazy<ProductPresenter2>
    @Inject lateinit var gson: Gson

    private val similarProductsAdapter = ProductAdapter()
    private val optionsAdapter = ProductDetailAdapter()
    /**
     * Set from the read_only extra in setupOptions and false until then.
     */
    private var readOnly = false
    private var favoriteView: TextView? = null
    /**
     * Comes from the cart menu item's action view. It stays null until onCreateOptionsMenu runs,
     * so showCartCount calls made earlier have no effect.
     */
    private var cartBadge: TextView? = null

    override fun createPresenter(): ProductPresenter2 {
        return presenterProvider.get()
    }

    override fun createView(): ProductView2 = this

    override fun initView() {
        injector.injectProductInfo(this)
    }

    override fun showProduct(product: Product) {
        optionsAdapter.updateProduct(product)

        // The listener is replaced on each showProduct call, so the button sends the latest
        // product, serialized with Gson under json_data.
        binding.actionButton.setOnClickListener {
            startActivity(AddToCartActivity::class) { it.putExtra("json_data", gson.toJson(product)) }
        }

        // Invalidating the menu re-runs onPrepareOptionsMenu, so the share item is rechecked
        // against the presenter's current share URL.
        invalidateOptionsMenu()

    }

    override fun showRelatedProducts(products: List<Product>) {
        similarProductsAdapter.setProducts(products)
    }

    override fun showPendingOrderBadge(visible: Boolean) {
        favoriteView?.setVisible(visible)
    }

    override fun showFavoriteAdded(position: Int) {
        similarProductsAdapter.notifyItemChanged(position)
    }

    override fun showFavoriteRemoved(position: Int) {
        optionsAdapter.notifyItemChanged(position)
    }

    /**
     * A count of 3 shows "3" on the badge, while 0 or a negative count hides it.
     */
    override fun showCartCount(count: Int) {
        cartBadge?.let {
            if (count > 0) {
                it.text = count.toString()
                it.visible()
            } else {
                it.gone()
            }
        }
    }

    override fun showAddToCart() {
        binding.actionButton.visible()
    }

    override fun hideAddToCart() {
        binding.actionButton.gone()
    }

    override fun showNotAvailable() {
        binding.titleText.visible()
    }

    override fun hideNotAvailable() {
        binding.titleText.gone()
    }

    override fun showProgress() {
        // The related grid's favorite toggles are disabled while progress is shown, and
        // hideProgress enables them again.
        similarProductsAdapter.setFavoriteEnabled(false)
    }

    override fun hideProgress() {
        similarProductsAdapter.setFavoriteEnabled(true)
    }

    override fun hideLoading() {
        binding.subtitleText.visible()
    }

    override fun showError(messageId: Int) {
        showToast(messageId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A WebView is created once up front; if that fails, the screen is closed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                WebView(this).destroy()
            } catch (e: Exception) {
                finish()
            }
        }
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupOptions and setupSimilarProducts, because both
        // attach adapters to its lists.
        binding = DetailBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.includedItem.toolbar)

        showBackButton()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTitle(StringRes.product_details)

        // setupOptions has to run before presenter.load, because it reads readOnly from the intent
        // and load receives that value as ignoreVariantPrice.
        setupOptions()
        setupSimilarProducts()

        // A missing slug becomes an empty string. fixed_price is passed only when the extra
        // exists, so an explicit 0 arrives as 0 while an absent extra arrives as null.
        presenter.load(
            id = intent.getLongExtra("product_id"),
            slug = intent.getStringExtra("slug") ?: "",
            ignoreVariantPrice = readOnly,
            variant = intent.getStringExtra("selected_variant"),
            price = if (intent.hasExtra("fixed_price")) intent.getIntExtra("fixed_price", 0) else null
        )

    }

    private fun setupOptions() {
        readOnly = intent.getBooleanExtra("read_only", false)
        optionsAdapter.isReadOnly = readOnly
        optionsAdapter.itemHandler = object : ProductDetailAdapter.ProductDetailListener {
            override fun onSectionSelected(position: Int) {
                optionsAdapter.notifyItemChanged(position)
            }

            override fun onOptionSelected(productOptionsGroup: ProductOptionsGroup, selectedOption: ProductOption) {
                presenter.selectOption(productOptionsGroup, selectedOption)
            }

            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product, position)
            }

            override fun onUrlClicked(url: String) {
                binder.openUrl(this@ProductInfoActivity, url)
            }

            override fun onImageClicked(images: List<String>, position: Int) {
                val intent = Intent(this@ProductInfoActivity, PhotoViewerActivity::class.java)
                // putStringArrayListExtra requires an ArrayList, so the list is copied into one.
                val arrayList = ArrayList(images)
                intent.putStringArrayListExtra("images", arrayList)
                intent.putExtra("selected_index", position)
                startActivity(intent)
            }
        }
        binding.firstList.adapter = optionsAdapter
        binding.firstList.layoutManager = LinearLayoutManager(this@ProductInfoActivity)
    }

    private fun setupSimilarProducts() {
        similarProductsAdapter.setListener(object : ProductListener {
            override fun onProductClick(product: Product) {
                // Opens a new instance of this screen with only product_id. The slug, variant,
                // fixed price and read_only flag then fall back to their defaults.
                startActivity(ProductInfoActivity::class) { it.putExtra("product_id", product.id) }
            }

            override fun onBuyClick(product: Product) {
                // Unlike the main action button, this passes the product id rather than the
                // product as JSON.
                startActivity(AddToCartActivity::class) { it.putExtra("product_id", product.id) }
            }

            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product, position, isRelated = true)
            }
        })
        binding.secondList.adapter = similarProductsAdapter
        binding.secondList.layoutManager = GridLayoutManager(this, 2)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(MenuRes.product_info, menu)

        // The cart item and its action view are required here, while the favorite item and its
        // action view are looked up null-safely.
        val cart = menu.findItem(ViewIds.action_cart)
        cartBadge = cart.actionView.findViewById(ViewIds.badge)
        cart.actionView.setOnClickListener {
            openCart()
        }

        menu.findItem(ViewIds.action_favorite)?.let { favorite ->
            favorite.actionView?.let {
                // favoriteView is likewise null until the menu exists, so showPendingOrderBadge
                // calls made earlier are dropped.
                favoriteView = it.findViewById(ViewIds.badge)
                it.setOnClickListener { view ->
                    binder.openLogin(this)
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }

    /**
     * This runs after every invalidateOptionsMenu call, which happens on resume and after
     * showProduct. In read-only mode no status refresh is requested.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (readOnly) {
            menu.findItem(ViewIds.action_cart).isVisible = false
            menu.findItem(ViewIds.action_favorite).isVisible = false
        } else {
            presenter.refreshStatus()
        }
        // The share item is visible only when the presenter's share URL is not blank.
        menu.findItem(ViewIds.action_share).isVisible = !presenter.getShareUrl().isBlank()
        // The favorite item's final visibility is set by binder.hasBonus after the read-only
        // branch.
        menu.findItem(ViewIds.action_favorite).isVisible = binder.hasBonus()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_share) {
            // Shares the same URL that decided the share item's visibility.
            ShareHelper.shareText(this, getString(StringRes.share_via), text = presenter.getShareUrl())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The presenter refreshes the cart each time the screen is paused.
        presenter.refreshCart()
    }

    fun openCart() {
        startActivity(Intent(this@ProductInfoActivity, MyCartActivity::class.java))
    }

}
