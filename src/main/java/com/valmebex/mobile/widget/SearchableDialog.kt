/*
 * Shows a searchable list of strings in a dialog and passes the tapped item to onItemSelected
 * before closing. show stores the items in the fragment arguments, onCreateDialog inflates the
 * layout, and setupViews binds the adapter, the click handler and the search filter.
 */
package com.valmebex.mobile.widget

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.SearchListBinding
import com.valmebex.mobile.injection.SafeDialogFragment

class SearchableDialog : SafeDialogFragment() {

    /**
     * Not saved in arguments, so a recreated fragment has none and closes itself.
     */
    var onItemSelected: ((item: Any) -> Unit)? = null

    private fun setupViews(view: View) {
        val listBinding = SearchListBinding.bind(view)
        val items = arguments?.getStringArrayList(ARG_ITEMS) ?: emptyList()
        val itemAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
        listBinding.listView.adapter = itemAdapter
        listBinding.listView.onItemClickListener = AdapterView.OnItemClickListener { pParent, pView, pPosition, pId ->
            onItemSelected?.invoke(itemAdapter.getItem(pPosition))
            dismiss()
        }
        listBinding.searchView.setOnQueryTextListener(SearchQueryListener(listBinding))
    }

    fun show(fm: FragmentManager, items: ArrayList<String>) {
        // setupViews reads the items from these arguments, and without them the list falls back to
        // empty.
        arguments = Bundle().apply { putStringArrayList(ARG_ITEMS, items) }
        super.show(fm, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, so it is called here.
        setStyle(STYLE_NO_FRAME, R.style.ThemeDialog)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.list_dialog_searchable, null)
        setupViews(view)
        return AlertDialog.Builder(activity).setView(view).create()
    }

    companion object {

        const val TAG = "SEARCHABLE_DIALOG"

        private const val ARG_ITEMS = "items"
    }
}
