/*
 * Dialog fragment whose show does nothing once the manager has saved its state, avoiding a commit
 * that would throw.
 */
package com.valmebex.mobile.presenter

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SafeDialogFragment : DialogFragment()
{
    override fun show(manager: FragmentManager, tag: String?)
    {
        if (manager.isStateSaved)
            return
        
	    manager.beginTransaction().let {
		    it.add(this, tag)
		    it.commit()
	    }
    }
}
