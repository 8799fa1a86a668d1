package com.valmebex.mobile.injection

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment that skips showing once the fragment's own state has been saved.
 */
open class SafeDialogFragment : DialogFragment() {

  override fun show(manager: FragmentManager, tag: String?) {
    // Checks this fragment's saved state, not the manager's; commit() can still throw if the
    // manager's host is already saved.
    if (isStateSaved) return
    manager
        .beginTransaction()
        .add(this, tag)
        .commit()
  }
}
