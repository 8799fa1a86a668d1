/*
 * Pages a ViewPager2 through categories, one ProductsFragment per category, each built on demand
 * from the category id.
 */
package com.valmebex.mobile.product.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.presenter.network.ProductsFragment

class CategoryPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private var categories = emptyList<Category>()

    override fun getItemCount(): Int = categories.size

    /**
     * A category without an id gets 0L.
     */
    override fun createFragment(position: Int): Fragment = ProductsFragment.newInstance(categories[position].id ?: 0L)

    fun setCategories(categoryList: List<Category>) {
        this.categories = categoryList
        // Every page is refreshed after the list is replaced.
        notifyDataSetChanged()
    }
}
