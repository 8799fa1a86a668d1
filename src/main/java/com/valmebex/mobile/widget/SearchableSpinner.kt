package com.valmebex.mobile.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentActivity

class SearchableSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatSpinner(context, attrs, defStyle), View.OnTouchListener {

    val items = ArrayList<String>()

    val dialog = SearchableDialog()

    init {
        dialog.onItemSelected = {
            // Matching is by text, so with duplicate labels the first index wins; an unknown label
            // gives -1.
            setSelection(items.indexOf(it))
        }
        setOnTouchListener(this)
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity is found, or null.
     */
    private fun findFragmentActivity(context: Context?): FragmentActivity? = when (context) {
        null -> null
        is FragmentActivity -> context
        is ContextWrapper -> findFragmentActivity(context.baseContext)
        else -> null
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action != MotionEvent.ACTION_UP) return true
        // The list is rebuilt on every tap so the dialog always shows the adapter's current
        // entries.
        items.clear()
        val count = adapter.count
        for (x in 0..(count - 1)) {
            items.add(adapter.getItem(x).toString())
        }
        val activity = findFragmentActivity(context)
        when {
            // The dialog is shown only when it is not added yet, so repeated touches do not open it
            // twice.
            activity != null -> when (dialog.isAdded) {
                false -> {
                    val manager = activity.supportFragmentManager
                    dialog.show(manager, items)
                    manager.executePendingTransactions()
                }
                true -> {}
            }
        }
        // Returning true consumes the touch, so the spinner's own dropdown never opens.
        return true
    }
}
