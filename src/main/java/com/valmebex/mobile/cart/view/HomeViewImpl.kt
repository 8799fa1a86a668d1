/*
 * Implements HomeView on an AppCompatActivity: fills a horizontal category tab bar and a
 * two-column RecyclerView of product groups, runs the options menu with cart badge, favorites and
 * search, and starts other screens on clicks. initScreen must run first: it injects
 * presenterProvider, attaches the presenter, wires the adapter and refresh button, then calls
 * observeData. The other public methods are entry points for screen events such as menu
 * preparation, pause, back and destroy, and hand work to HomePresenter. After categories appear,
 * the tab bar scrolls itself right and back until a scroll reaches its right end.
 */
package com.valmebex.mobile.cart.view

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.intent.startActivity
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.favorite.FavoritesActivity
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsGroup
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.search.SearchActivity
import com.valmebex.mobile.R
import com.valmebex.mobile.product.adapter.ProductListener
import com.valmebex.mobile.ui.binding.CardImageBinding
import com.valmebex.mobile.di.providers.AppComponent
import com.valmebex.mobile.ui.cart.view.CartState
import dagger.Lazy

/**
 * extraCategories are shown before loaded categories, and their clicks go to categoryClickListener
 * instead of CategoryActivity.
 */
class HomeViewImpl(
    private val activity: AppCompatActivity,
    private val categoryTabBar: ViewGroup,
    private val recyclerView: RecyclerView,
    private val progressBar: ProgressBar,
    private val buttonRefresh: View,
    private val extraCategories: List<Category> = emptyList(),
    private val categoryClickListener: ((Category) -> Unit)? = null
) : HomeView {

    /**
     * Both are lateinit: injectCart in initScreen fills presenterProvider, and any presenter use
     * before initScreen throws UninitializedPropertyAccessException.
     */
    lateinit var presenterProvider: Lazy<HomePresenter>
    lateinit var presenter: HomePresenter

    /**
     * Set in initMenu; null until the menu exists, so setCartCount changes nothing before then.
     */
    private var cartBadge: TextView? = null

    /**
     * Becomes true on the first showProducts and never goes back; onPrepareMenu hides every item
     * until then.
     */
    private var hasProducts: Boolean = false

    private var tabScrollView: HorizontalScrollView? = null

    private var searchView: SearchView? = null

    /**
     * Milliseconds: the tabs wait 3000 after showCategories before scrolling right, then 1000 more
     * before scrolling back.
     */
    private val autoScrollDelay = 1_000L

    private val autoScrollPause = 3_000L

    /**
     * Set once any scroll reaches the right end; after that autoScrollTabs does nothing.
     */
    private var userScrolled = false

    private val productAdapter: CartState = CartState()

    // ================= AUTO SCROLL =================
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        onTabScrolled()
    }

    // Scrolls the tab bar to its end and back once, to show that it can be scrolled
    private fun autoScrollTabs() {
        // Checked when the delayed call runs, not when it was posted, so reaching the end during
        // the 3000 ms pause cancels the animation.
        if (userScrolled) {
            return
        }

        // When this scroll reaches the right end, scrollListener sees it too and sets
        // userScrolled, so later showCategories calls do not repeat it; the scroll back posted
        // below still runs.
        tabScrollView?.fullScroll(HorizontalScrollView.FOCUS_RIGHT)

        tabScrollView?.postDelayed({
            scrollTabsBack()
        }, autoScrollDelay)
    }

    private fun scrollTabsBack() {
        tabScrollView?.fullScroll(HorizontalScrollView.FOCUS_LEFT)
    }

    // ================= ACTIONS =================
    private fun onRefreshClick(view: View) {
        presenter.loadHomeData()
    }

    private fun onCartClick(view: View) {
        activity.startActivity(MyCartActivity::class)
    }

    private fun getInjector(): AppComponent {
        // The application object must implement AppComponent, or this cast throws
        // ClassCastException.
        return activity.applicationContext as AppComponent
    }

    private fun onTabScrolled() {
        // canScrollHorizontally(1) is false only at the right end, so listening stops there.
        if (tabScrollView?.canScrollHorizontally(1) == false) {
            stopScrollListening()
        }
    }

    private fun stopScrollListening() {
        userScrolled = true

        val observer = tabScrollView?.viewTreeObserver ?: return

        // Removing from a dead observer throws IllegalStateException, so it is skipped;
        // userScrolled is already set either way.
        if (!observer.isAlive) {
            return
        }

        observer.removeOnScrollChangedListener(scrollListener)
    }

    private fun onCategoryClick(category: Category, view: View) {
        // contains uses Category equality, so a loaded category equal to an extra one is routed
        // here too; with no listener such clicks do nothing.
        if (extraCategories.contains(category)) {
            categoryClickListener?.invoke(category)
        } else {
            activity.startActivity(CategoryActivity::class) {
                it.putExtra("category_id", category.id)
                it.putExtra("category_name", category.name)
            }
        }
    }

    fun initMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.home_menu, menu)

        val cartMenuItem = menu.findItem(R.id.i_action_cart)
        val cartActionView = cartMenuItem.actionView

        // Kept so setCartCount can update the badge inside the cart action view.
        cartBadge = cartActionView.findViewById(R.id.text_badge)

        cartActionView.setOnClickListener { view: View ->
            onCartClick(view)
        }

        val favoritesMenuItem = menu.findItem(R.id.i_action_favorites)
        // Clicks on an action view do not reach onOptionsItemSelected by themselves, so the
        // favorites view forwards its item there.
        favoritesMenuItem.actionView.setOnClickListener {
            activity.onOptionsItemSelected(favoritesMenuItem)
        }

        // Without a SearchManager the search item is left unset; the cart and favorites setup
        // above still holds.
        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
            ?: return

        val searchMenuItem = menu.findItem(R.id.i_action_search)

        searchView = searchMenuItem.actionView as SearchView

        searchView?.queryHint = activity.getString(R.string.search_prompt)

        // Points the search view at SearchActivity's searchable configuration so submitted queries
        // are sent there.
        val searchableInfo = searchManager.getSearchableInfo(
            ComponentName(activity, SearchActivity::class.java)
        )

        searchView?.setSearchableInfo(searchableInfo)
    }

    private fun updateFavoritesIcon(menu: Menu) {
        // White icon when any favorite id exists, the other icon when there are none.
        if (presenter.hasFavorites()) {
            val favoritesMenuItem = menu.findItem(R.id.i_action_favorites)
            favoritesMenuItem.setIcon(R.drawable.ic_favorites_white)
        } else {
            val favoritesMenuItem = menu.findItem(R.id.i_action_favorites)
            favoritesMenuItem.setIcon(R.drawable.ic_favorites_aero)
        }
        // The chosen icon is copied as the left drawable of the action TextView, since that view
        // is what the menu shows for this item.
        val favoritesMenuItem = menu.findItem(R.id.i_action_favorites)
        val favoritesActionView = favoritesMenuItem.actionView as TextView
        val favoritesIcon = favoritesMenuItem.icon
        favoritesActionView.setCompoundDrawablesWithIntrinsicBounds(favoritesIcon, null, null, null)
    }

    fun onPauseScreen() {
        presenter.saveCart()
    }

    fun onPrepareMenu(menu: Menu) {
        // Once products are loaded, every item but action_filter is shown and the favorites icon
        // and cart badge are refreshed; before that the whole menu is hidden.
        if (hasProducts) {
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)

                menuItem.isVisible = menuItem.itemId != R.id.action_filter
            }

            updateFavoritesIcon(menu)

            // The badge only exists after initMenu, so the count is pushed again each time the
            // menu is prepared.
            presenter.showCartCount()
        } else {
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)

                menuItem.isVisible = false
            }
        }
    }

    // ================= MVP =================
    override fun showCategories(categories: List<Category>) {
        // Clears old tabs first so repeated calls, such as showCachedData redraws, do not
        // duplicate them.
        categoryTabBar.removeAllViews()

        // Extra categories come first, e.g. 1 extra and 5 loaded give 6 tabs with the extra at the
        // left.
        val allCategories = extraCategories.toMutableList()
        allCategories.addAll(categories)

        for (category in allCategories) {
            val itemBinding = CardImageBinding.inflate(
                LayoutInflater.from(categoryTabBar.context),
                categoryTabBar,
                false
            )

            itemBinding.imageView.loadImage(category.icon)

            itemBinding.titleText.text = category.name

            itemBinding.root.setOnClickListener { view: View ->
                onCategoryClick(category, view)
            }

            categoryTabBar.addView(itemBinding.root)
        }

        // Each call posts a new delayed auto-scroll; autoScrollTabs checks userScrolled when it
        // runs.
        tabScrollView?.postDelayed({
            autoScrollTabs()
        }, autoScrollPause)

        tabScrollView?.viewTreeObserver
            ?.addOnScrollChangedListener(scrollListener)
    }

    override fun showProgress() {
        progressBar.visible()
    }

    override fun hideProgress() {
        progressBar.gone()
    }

    override fun showProducts(groups: List<ProductsGroup>) {
        // Lets onPrepareMenu show the menu items; invalidateOptionsMenu below makes it run again.
        hasProducts = true

        productAdapter.setGroups(groups)

        activity.invalidateOptionsMenu()
    }

    override fun hideCartPlaceholder() {
        // Turns favorites off in the adapter while a favorite update runs; showCartPlaceholder
        // turns them back on when it finishes.
        productAdapter.setFavoritesEnabled(false)
    }

    override fun setCartCount(count: Int) {
        cartBadge?.text = count.toString()

        // The badge is hidden at 0; a count of 3 shows "3".
        cartBadge?.setVisible(count > 0)
    }

    override fun showCartPlaceholder() {
        productAdapter.setFavoritesEnabled(true)
    }

    override fun invalidateMenu() {
        activity.invalidateOptionsMenu()
    }

    fun onDestroyScreen() {
        // Detaches first, so view calls from the presenter are dropped, then releases its
        // subscriptions.
        presenter.detachView()
        presenter.onDestroy()
    }

    fun resetScreen() {
        // isIconified false means the search field is expanded, so it is collapsed first.
        if (searchView?.isIconified == false) {
            searchView?.onActionViewCollapsed()
        }

        // Reloads the cart and redraws cached groups with favorites re-marked, without a new home
        // load.
        presenter.loadCart()

        presenter.showCachedData()
    }

    override fun setFavoriteCount(position: Int) {
        // Rebinds only the row at position, which HomePresenter does after rolling back a failed
        // favorite toggle.
        productAdapter.notifyItemChanged(position)
    }

    override fun showError(messageId: Int) {
        Toast.makeText(
            activity,
            activity.getText(messageId),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Returns true when back was used to collapse the search field, false when the caller should
     * handle it.
     */
    fun handleBackPressed(): Boolean {
        if (searchView?.isIconified == false) {
            searchView?.onActionViewCollapsed()

            return true
        }

        return false
    }

    override fun hideRefreshButton() {
        buttonRefresh.gone()
    }

    fun initScreen() {
        // Injection fills presenterProvider, which get() below needs.
        getInjector()
            .injector
            .injectCart(this)

        presenter = presenterProvider.get()

        presenter.attachView(this)

        // categoryTabBar's parent must be a HorizontalScrollView, or this cast throws.
        tabScrollView = categoryTabBar.parent as HorizontalScrollView

        productAdapter.setListener(object : ProductListener {

            override fun onProductClick(product: Product) {
                activity.startActivity(ProductInfoActivity::class) {
                    it.putExtra("product_id", product.id)
                }
            }

            override fun onCategorySelected(category: Category) {
                activity.startActivity(CategoryActivity::class) {
                    it.putExtra("category_id", category.id)
                    it.putExtra("category_name", category.name)
                }
            }

            override fun onBuyClick(product: Product) {
                activity.startActivity(AddToCartActivity::class) {
                    it.putExtra("product_id", product.id)
                }
            }

            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product, position)
            }
        })

        recyclerView.adapter = productAdapter

        recyclerView.addItemDecoration(productAdapter.itemDecoration)

        // Two columns; the adapter's spanSizeLookup decides how many each item takes.
        val layoutManager = GridLayoutManager(activity, 2)

        layoutManager.spanSizeLookup = productAdapter.spanSizeLookup

        recyclerView.layoutManager = layoutManager

        buttonRefresh.setOnClickListener { view: View ->
            onRefreshClick(view)
        }

        // Last, so the adapter, layout and refresh button are ready before the first load and
        // stream results arrive.
        presenter.observeData()
    }

    override fun getLifecycleState(): Lifecycle.State {
        // HomePresenter compares this with RESUMED before redrawing on a favorite change.
        return activity.lifecycle.currentState
    }

    fun onFavoritesClick(item: MenuItem) {
        if (item.itemId == R.id.i_action_favorites) {
            activity.startActivity(FavoritesActivity::class)
        }
    }

    override fun showRefreshButton() {
        buttonRefresh.visible()
    }
}
