/*
 * Market home screen: the presenter loads the top-level categories, and showCategories turns them
 * into a strip of image tabs over a ViewPager2 fed by CategoryPagerAdapter. Tapping a tab and
 * swiping a page both go through selectCategoryTab. That method marks the selected tab, centres
 * it, fills a second strip with that category's subcategory buttons and moves the pager. The
 * options menu stays hidden until the adapter has categories, and only then is cart state
 * refreshed. The search action is wired to SearchActivity's searchable info, and back first
 * collapses an open search view.
 */
package com.valmebex.mobile.market.activity

import android.app.SearchManager
import android.content.ComponentName
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager2.widget.ViewPager2
import app.image.loadImage
import app.intent.startActivity
import app.types.toIntOrZero
import app.view.childViews
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.search.SearchActivity
import com.valmebex.mobile.R
import com.valmebex.mobile.product.adapter.CategoryPagerAdapter
import com.valmebex.mobile.ui.binding.ButtonBinding
import com.valmebex.mobile.ui.binding.CardImageBinding
import com.valmebex.mobile.ui.binding.PagerBinding
import dagger.Lazy
import javax.inject.Inject

class MarketActivity : BaseMarketActivity<MarketView, MarketPresenter>(), MarketView {

    @Inject
    lateinit var presenterProvider: Lazy<MarketPresenter>

    private var cartBadge: TextView? = null
    private var favoriteBadge: TextView? = null
    private var adapter: CategoryPagerAdapter? = null
    /**
     * Kept in the same order as the children of topContainer and the pager pages, so one index
     * addresses all three.
     */
    private var categories: List<Category> = emptyList()
    private var searchView: SearchView? = null
    private lateinit var binding: PagerBinding
    override fun createView(): MarketView = this

    override fun createPresenter(): MarketPresenter {
        return presenterProvider.get()
    }

    override fun initView() {
        injector.injectMarket(this)
    }

    override fun onBackPressed() {
        // An expanded search view is collapsed first, and only a second back press leaves the
        // screen.
        if (searchView?.isIconified == false) {
            searchView?.onActionViewCollapsed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)

        showBackButton()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.app_name)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes reach the same selection logic as tab taps, so the tab strip follows the
                // pager.
                selectCategoryTab(position)
            }
        })

        presenter.loadCategories()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_market, menu)

        val cartActionView = menu.findItem(R.id.nav_shopping_cart).actionView
        cartBadge = cartActionView.findViewById(R.id.cart_item_badge)
        cartActionView.setOnClickListener { startActivity<MyCartActivity>() }

        // A safe call here means a menu without this item simply leaves favoriteBadge null.
        val favoriteActionView = menu.findItem(R.id.nav_sell_something)?.actionView
        if (favoriteActionView != null) {
            favoriteBadge = favoriteActionView.findViewById(R.id.cart_item_badge)
            favoriteActionView.setOnClickListener { binder.openLogin(this) }
        }

        // Search is only set up when the search service is available. Otherwise searchView stays
        // null and onBackPressed falls through to the default.
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager?
        if (searchManager != null) {
            val searchMenuItem = menu.findItem(R.id.action_search)
            searchView = searchMenuItem.actionView as SearchView
            searchView?.queryHint = getString(R.string.search_hint)
            searchView?.setSearchableInfo(
                searchManager.getSearchableInfo(
                    ComponentName(applicationContext, SearchActivity::class.java)
                )
            )
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Forces onPrepareOptionsMenu to run again, which refreshes cart state each time the
        // screen returns.
        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.nav_sell_something) {
            binder.openLogin(this)
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPostResume() {
        super.onPostResume()
        presenter.clearCart()
    }

    override fun onPause() {
        super.onPause()
        presenter.syncCart()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The adapter is null until showCategories runs, so the count is 0 and every item is
        // hidden. For example, once 5 categories arrive, all items are shown and refreshCartState
        // is called.
        val categoriesCount = adapter?.itemCount ?: 0
        if (categoriesCount > 0) {
            val itemCount = menu.size()
            if (itemCount > 0) {
                for (index in 0 until itemCount) {
                    menu.getItem(index).isVisible = true
                }
            }
            presenter.refreshCartState()
        } else {
            val menuSize = menu.size()
            if (menuSize > 0) {
                for (index in 0 until menuSize) {
                    menu.getItem(index).isVisible = false
                }
            }
        }
        // These two lines run after the loops and override them: wishlist is hidden in both cases,
        // and sell-something depends only on binder.hasBonus.
        menu.findItem(R.id.nav_wishlist).isVisible = false
        menu.findItem(R.id.nav_sell_something).isVisible = binder.hasBonus()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun showCategories(categories: List<Category>) {
        // Clearing first stops repeated showCategories calls from stacking duplicate tabs.
        binding.topContainer.removeAllViews()
        this.categories = categories

        for ((index, category) in categories.withIndex()) {
            val tabBinding = CardImageBinding.inflate(layoutInflater, binding.topContainer, false)
            tabBinding.imageView.loadImage(category.icon)
            tabBinding.titleText.text = category.name
            // index is captured per tab, so a tap selects the matching category and page.
            tabBinding.root.setOnClickListener { selectCategoryTab(index) }
            binding.topContainer.addView(tabBinding.root)
        }

        // A fresh adapter is built on each call. Invalidating the menu then lets
        // onPrepareOptionsMenu see a non-zero itemCount and reveal the items.
        adapter = CategoryPagerAdapter(this)
        adapter?.setCategories(categories)
        binding.pager.adapter = adapter
        invalidateOptionsMenu()
    }

    override fun showCartCount(count: Int) {
        cartBadge?.text = count.toString()
        cartBadge?.setVisible(count > 0)
    }

    override fun showPendingOrderBadge(visible: Boolean) {
        favoriteBadge?.setVisible(visible)
    }

    override fun showLoading() {
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
    }

    private fun selectCategoryTab(position: Int) {

        var selectedView: View? = null

        // categories[index] stays in range because showCategories adds exactly one child per
        // category.
        binding.topContainer.childViews.forEachIndexed { index, view ->

            view.isSelected = position == index

            if (view.isSelected) {
                selectedView = view

                showSubCategories(categories[index].subCategories)
            }
        }

        // Centre the selected tab inside the scroll view once it has been laid out
        selectedView?.post {
            // Example: tab left 600, tab width 200, scroll width 1000 gives 600 - (1000 - 200) / 2
            // = 200. Scrolling to x 200 places the tab at 400..600, centred on 500.
            binding.topScroll.smoothScrollTo(
                (selectedView?.left).toIntOrZero() -
                        ((binding.topScroll.width - (selectedView?.width).toIntOrZero()) / 2), 0
            )
        }

        // Moves the pager only when that page exists. Before an adapter is set, itemCount is null
        // and becomes 0, so nothing happens.
        if (binding.pager.adapter?.itemCount.toIntOrZero() > position) {
            binding.pager.currentItem = position
        }
    }

    private fun showSubCategories(categories: List<Category>?) {
        binding.bottomContainer.removeAllViews()
        // A null or empty list hides the bottom strip after clearing it.
        binding.bottomScroll.setVisible(categories.orEmpty().isNotEmpty())
        categories?.forEach { subCategory ->
            val tabBinding = ButtonBinding.inflate(layoutInflater, binding.bottomContainer, false)
            tabBinding.button.text = subCategory.name
            tabBinding.root.setOnClickListener { _ ->
                startActivity<CategoryActivity> {
                    it.putExtra("category_id", subCategory.id)
                    it.putExtra("category_name", subCategory.name)
                }
            }
            binding.bottomContainer.addView(tabBinding.root)
        }
    }
}
