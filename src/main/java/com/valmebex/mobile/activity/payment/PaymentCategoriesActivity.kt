/*
 * Lists payment categories as expandable sections, each holding a grid of provider cards. Tapping
 * a card opens PaymentServiceActivity. On create, the presenter receives the id from the intent
 * and loads data, then hands it back through showCategories, which fills the outer adapter. A
 * section shows at most six providers until the user expands it. The expanded flag is stored on
 * the category object, so a row keeps its state when it is bound again.
 */
package com.valmebex.mobile.activity.payment

import android.os.Bundle
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.loadImage
import app.intent.startActivity
import app.types.isTrue
import app.view.inflate
import app.view.setVisible
import com.valmebex.mobile.R
import com.valmebex.mobile.base.GenericListAdapter
import com.valmebex.mobile.base.LoadingActivity
import com.valmebex.mobile.binding.ActivityPaymentCategoriesBinding
import com.valmebex.mobile.binding.ExpandableSectionBinding
import com.valmebex.mobile.binding.ServiceCardBinding
import com.valmebex.mobile.bitmap.getLongExtra
import com.valmebex.mobile.model.PaymentCategory
import com.valmebex.mobile.model.PaymentProvider
import dagger.Lazy
import javax.inject.Inject

class PaymentCategoriesActivity :
    LoadingActivity<PaymentCategoryView, ProvidersPresenter>(),
    PaymentCategoryView {

    @Inject
    lateinit var presenterProvider: Lazy<ProvidersPresenter>

    private lateinit var binding: ActivityPaymentCategoriesBinding
    /**
     * Outer list: one row per category, filled only through showCategories.
     */
    private val itemAdapter = GenericListAdapter<PaymentCategory>(R.layout.item_payment_category)



    override fun injectDependencies() {
        appInstance.presenterComponent.injectPaymentCategoriesActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButton()
        title = this.intent.getStringExtra("title")
        // Set up a LayoutManager to manage the layout of items in the RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        bindCategoryAdapter()
        binding.recyclerView.adapter = itemAdapter

        binding.buttonRefresh.setOnClickListener {
            presenter.loadProviders()
        }

        // The id must be set before loadProviders, because both loads use it.
        presenter.setProviderId(intent.getLongExtra("id"))
        presenter.loadProviders()
    }

    private fun bindCategoryAdapter() {
        // Rebuilds the grid from scratch on every call. The adapter serves only to create and bind
        // one card view per provider, so no view is recycled and the grid holds every card at
        // once.
        val gridBinder: (grid: GridLayout, providers: List<PaymentProvider>) -> Unit =
            { grid, providers ->

                grid.removeAllViews()
                val columnCount = grid.columnCount
                val adapter = GenericListAdapter<PaymentProvider>(R.layout.item_payment_target)

                adapter.setItemBinder { item, view ->
                    val itemBinding = ServiceCardBinding.bind(view)
                    itemBinding.serviceImage.loadImage(item.logo)
                    itemBinding.serviceTitle.text = item.name
                    itemBinding.root.setOnClickListener {
                        openProvider(
                            item
                        )
                    }
                }

                adapter.setItems(providers)

                repeat(adapter.itemCount) { i ->
                    val holder = adapter.onCreateViewHolder(grid, 0)
                    grid.addView(holder.itemView)
                    adapter.onBindViewHolder(holder, i)
                }

                //добавил пустых виджетов для выравнивания
                repeat((columnCount - (adapter.itemCount % columnCount)) % columnCount) {
                    grid.addView(grid.inflate(R.layout.item_dummy_grid))
                }

            }


        itemAdapter.setItemBinder { item, view ->
            val itemBinding = ExpandableSectionBinding.bind(view)

            itemBinding.titleView.text = item.name

            val grid = itemBinding.gridLayout
            val switch = itemBinding.expandSwitch
            val providers = item.providers
            // Past six providers, the switch appears and the collapsed grid shows only the first
            // six.
            val more = providers.size > 6

            switch.setVisible(more)

            // Reads the stored flag each time and keeps the switch state, its label and the grid
            // contents in step.
            fun invalidateSubItems() {
                val expanded = item.isExpanded.isTrue()
                switch.isSelected = expanded
                itemBinding.switchTextView.setText(if (expanded) R.string.hide else R.string.more)
                if (!expanded && more) {
                    gridBinder(grid, providers.subList(0, 6))
                } else {
                    gridBinder(grid, providers)
                }
            }

            switch.setOnClickListener {
                // Writing the toggle onto the item is what lets a rebound row restore the same
                // expanded state.
                item.isExpanded = !item.isExpanded.isTrue()
                invalidateSubItems()
            }

            invalidateSubItems()

        }
    }


    /**
     * presenterProvider is filled only by injectDependencies, so injection has to run before this
     * call.
     */
    override fun createPresenter(): ProvidersPresenter = presenterProvider.get()

    override fun createView(): PaymentCategoryView = this

    override fun showCategories(data: List<PaymentCategory>) {
        itemAdapter.setItems(data)
    }

    private fun openProvider(provider: PaymentProvider) {
        startActivity<PaymentServiceActivity> {
            putExtra("provider_name", provider.name)
            putExtra("provider_logo", provider.logo)
            // A provider with no id is sent as 0.
            putExtra("id", provider.id ?: 0L)
        }
    }
}
