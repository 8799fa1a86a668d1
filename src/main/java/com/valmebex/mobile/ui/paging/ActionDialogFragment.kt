/*
 * Inflates the layout it is given and forwards its root view and its dismissal to optional
 * callbacks kept only in fields. Callers must set the view callback before the view is created, or
 * it never runs for that view.
 */
package com.valmebex.mobile.ui.paging

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valmebex.mobile.R

/**
 * The layout resource arrives through the constructor, not arguments, so a fragment the system
 * rebuilds has neither layout nor listeners and closes itself.
 */
class ActionDialogFragment(
    private val layoutRes: Int = 0,
) : DialogFragment() {

    private var onDismissCallback: ((DialogInterface) -> Unit)? = null
    private var onViewCreatedCallback: ((View) -> Unit)? = null

    fun setOnDismissListener(listener: ((DialogInterface) -> Unit)?) {
        onDismissCallback = listener
    }

    fun setOnViewCreatedListener(listener: ((View) -> Unit)?) {
        onViewCreatedCallback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(2, R.style.AppTheme_Dialog_EdgeToEdge)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class, with the fully created view.
        onViewCreatedCallback?.invoke(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback receives the same DialogInterface passed to onDismiss.
        onDismissCallback?.invoke(dialog)
    }
}
