/*
 * Shows the products of a single category, identified by an id or slug from the launch intent,
 * with an optional row of subcategory buttons above them. onCreate leaves at once when neither
 * identifier is usable. Otherwise it hosts a ProductsFragment that gets the same identifiers and
 * asks the presenter to load the category. The presenter answers through the show* view methods.
 * Cart and badge state follow the lifecycle: onPostResume clears the cart, onPause syncs it, and
 * every menu preparation refreshes the cart count and login state.
 */
package com.valmebex.mobile.market.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import app.intent.startActivity
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.R
import com.valmebex.mobile.ui.binding.AppBarBinding
import com.valmebex.mobile.ui.binding.ButtonBinding
import com.valmebex.mobile.bitmap.getLongExtra
import com.valmebex.mobile.presenter.network.ProductsFragment
import dagger.Lazy
import javax.inject.Inject

class CategoryActivity : BaseMarketActivity<CategoryView, CategoryPresenter>(), CategoryView {

    @Inject
    lateinit var presenterProvider: Lazy<CategoryPresenter>

    private var cartBadge: TextView? = null
    private var favoriteBadge: TextView? = null
    private lateinit var binding: AppBarBinding

    override fun createView(): CategoryView = this

    override fun createPresenter(): CategoryPresenter {
        return presenterProvider.get()
    }

    override fun initView() {
        // createPresenter reads the lateinit presenterProvider, so this injection has to run
        // before the presenter is requested.
        injector.injectCategory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.included.toolbar)
        showBackButton()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra becomes an empty string, which showTitle ignores, so the toolbar keeps
        // its default title.
        val categoryName = intent.getStringExtra("category_name").orEmpty()
        showTitle(categoryName)

        val categoryId = intent.getLongExtra("category_id")
        val slug = intent.getStringExtra("slug").orEmpty()

        // At least one identifier must be usable. For example, id 0 with slug "  " finishes the
        // activity, while id 0 with a non-blank slug goes on.
        if (categoryId <= 0L && slug.isBlank()) {
            finish()
            return
        }

        // The fragment receives the same id and slug as the presenter, so the product list and the
        // subcategory row describe the same category.
        val fragment = ProductsFragment().apply {
            arguments = Bundle().apply {
                putLong("category_id", categoryId)
                putString("slug", slug)
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(binding.contentFrame.id, fragment)
            .commit()

        presenter.loadCategory(categoryId, slug)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_of_cart, menu)

        val cartActionView = menu.findItem(R.id.nav_shopping_cart).actionView
        cartActionView?.setOnClickListener {
            startActivity(Intent(this, MyCartActivity::class.java))
        }
        // The badges are kept in fields so that later showCartCount and showPendingOrderBadge
        // calls can reach them.
        cartBadge = cartActionView.findViewById(R.id.cart_item_badge)

        val favoriteActionView = menu.findItem(R.id.nav_sell_something).actionView
        favoriteActionView?.setOnClickListener {
            binder.openLogin(this)
        }
        favoriteBadge = favoriteActionView.findViewById(R.id.cart_item_badge)

        return true
    }


    override fun onPostResume() {
        super.onPostResume()
        presenter.clearCart()
    }

    override fun onPause() {
        super.onPause()
        presenter.syncCart()
    }

    /**
     * The presenter answers through showCartCount and showPendingOrderBadge, which write to badges
     * set in onCreateOptionsMenu; before the menu exists those badges are null and the updates are
     * skipped.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        presenter.refreshCartCount()
        presenter.refreshLoginState()
        menu.findItem(R.id.nav_sell_something).isVisible = binder.hasBonus()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * An empty list hides the tab row entirely. Otherwise one button per subcategory is appended
     * to tabsLayout.
     */
    override fun showSubCategories(categories: List<Category>) {
        if (categories.isEmpty()) {
            binding.tabScroll.gone()
            return
        }
        binding.tabScroll.visible()
        categories.forEach { category ->
            val tabBinding = ButtonBinding.inflate(layoutInflater, binding.tabsLayout, false)
            tabBinding.button.text = category.name
            tabBinding.root.setOnClickListener { _ ->
                startActivity<CategoryActivity> {
                    it.putExtra("category_id", category.id)
                    it.putExtra("category_name", category.name)
                }
            }
            binding.tabsLayout.addView(tabBinding.root)
        }
    }

    override fun showCartCount(count: Int) {
        cartBadge?.text = count.toString()
        // A count of 0 hides the badge instead of showing "0".
        cartBadge?.setVisible(count > 0)
    }

    override fun showPendingOrderBadge(visible: Boolean) {
        favoriteBadge?.setVisible(visible)
    }

    override fun showTitle(title: String?) {
        // A null or blank title leaves the current title unchanged.
        if (title.orEmpty().isNotBlank()) {
            setTitle(title)
        }
    }
}
