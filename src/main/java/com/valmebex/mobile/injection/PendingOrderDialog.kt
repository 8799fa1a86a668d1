/*
 * Shows a non-cancelable alert about a pending order. The payment history button opens
 * PaymentHistoryActivity and closes the host activity with RESULT_CANCELED, while the close button
 * hands control to closeClickListener.
 */
package com.valmebex.mobile.injection

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.history.PaymentHistoryActivity

class PendingOrderDialog : SafeDialogFragment() {

  /**
   * A plain field, so it is null after the system recreates the dialog, and close then only
   * dismisses.
   */
  var closeClickListener: (() -> Unit)? = null

  fun showPendingOrderAlert(fragmentManager: FragmentManager) {
    // Goes through SafeDialogFragment.show, which skips showing once state has been saved.
    this.show(fragmentManager, "PENDING_ORDER_ALERT")
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    this.isCancelable = false
    return AlertDialog.Builder(requireActivity())
        .setMessage(R.string.alert_message_has_pending_order)
        .setPositiveButton(R.string.payment_history) { _: DialogInterface, _: Int ->
          activity?.startActivity(Intent(activity, PaymentHistoryActivity::class.java))
          activity?.setResult(Activity.RESULT_CANCELED)
          activity?.finish()
        }
        .setNeutralButton(R.string.close) { _: DialogInterface, _: Int ->
          closeClickListener?.invoke()
        }
        .create()
  }

  companion object
}
