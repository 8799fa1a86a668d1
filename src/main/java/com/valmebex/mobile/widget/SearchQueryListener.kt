/*
 * Filters the list's ArrayAdapter on every text change. Both callbacks return true to mark the
 * query as handled, so submitting does nothing further.
 */
package com.valmebex.mobile.widget

import android.widget.ArrayAdapter
import android.widget.SearchView
import com.valmebex.mobile.binding.SearchListBinding

class SearchQueryListener(private val listBinding: SearchListBinding) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(searchQueryText: String?): Boolean {
        val adapter = listBinding.listView.adapter as ArrayAdapter<*>
        adapter.filter.filter(searchQueryText)
        return true
    }
}
