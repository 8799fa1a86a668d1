package com.valmebex.mobile.injection

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment that skips showing once its own or the manager's state has been saved.
 */
open class SafeDialogFragment : DialogFragment() {

  override fun show(manager: FragmentManager, tag: String?) {
    // Checks both this fragment's and the manager's saved state, so commit() is not called
    // once the manager's host is already saved.
    if (isStateSaved || manager.isStateSaved) return
    manager
        .beginTransaction()
        .add(this, tag)
        .commit()
  }
}
