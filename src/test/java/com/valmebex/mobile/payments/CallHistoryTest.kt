/*
 * Checks that the rates list is filled from the server, and that redialling from the call history
 * places the identical dial string and adds a second row.
 */
package com.valmebex.mobile.payments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.dialpad.RatesListActivity
import com.valmebex.mobile.activity.history.CallHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CallHistoryTest : CallTest() {

    @Test
    fun ratesComeFromTheServer() {
        val pad = openDialPad()
        pad.findViewById<View>(R.id.rates).performClick()
        val rates = follow(RatesListActivity::class.java)
        val list = rates.findViewById<RecyclerView>(R.id.ratesRecyclerView)
        // Waits for all six rates; the first row's name, minutes and price are its first three
        // texts.
        waitUntil { list.adapter!!.itemCount == 6 }
        assertEquals(listOf("Uzbekistan (mobile)", "95 min", "10 000 ₩"), shownTexts(list).take(3).map { it.replace('\u00a0', ' ') })
    }

    @Test
    fun callingAgainFromHistoryPlacesTheSameCallAndRecordsANewRow() {
        val pad = openDialPad()
        pad.type("01012345678")
        pad.findViewById<View>(R.id.callButton).performClick()
        // A local number is dialled through the access number, then a comma pause, the number as
        // shown and a closing hash.
        assertEquals("0801234567,010-1234-5678#", placedCall())
        recordedCalls(1)
        pad.findViewById<View>(R.id.buttonKeyHistory).performClick()
        val history = follow(CallHistoryActivity::class.java)
        assertEquals(listOf("Local", "010-1234-5678"), history.rows(1).take(2))

        // The first row's own call button redials its number.
        history.findViewById<RecyclerView>(R.id.callRecyclerView).getChildAt(0).findViewById<View>(R.id.callButton).performClick()
        assertEquals("0801234567,010-1234-5678#", placedCall())
        // drop(4) skips the first row's texts, which assumes each row shows four, and leaves the
        // new row's type and number.
        assertEquals(listOf("Local", "010-1234-5678"), history.rows(2).drop(4).take(2))
        assertEquals(2, recordedCalls(2).count { it.isLocal && it.phone == "010-1234-5678" })
    }
}
