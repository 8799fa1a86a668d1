/*
 * Lets the presenter hand loaded call history entries to its screen.
 */
package com.valmebex.mobile.activity.history

import com.valmebex.mobile.model.CallHistoryItem
import com.valmebex.mobile.mvp.MvpView

interface CallHistoryView : MvpView {

    fun showItems(items: MutableList<CallHistoryItem>)

}
