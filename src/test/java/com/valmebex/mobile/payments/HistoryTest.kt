/*
 * Covers the payment history screen: its withdraw and deposit tabs, scroll paging, the detail
 * dialog and receipt browser, error retry, the empty state and pull-to-refresh, plus the adapter's
 * grouping of rows by day. Data is created on the test server by posting an order and card top-ups
 * before the screen opens, so each tab loads real responses. tab selects a page and then finds
 * that page's fragment by its type argument.
 */
package com.valmebex.mobile.payments

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.activity.history.PaymentHistoryActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.market.order.OrderDetailsActivity
import android.widget.FrameLayout
import android.widget.TextView
import com.valmebex.mobile.activity.history.HistoryAdapter
import com.valmebex.mobile.model.Transaction
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HistoryTest : PaymentsTest() {

    /**
     * Posts one card top-up of amount to the test server, which creates one deposit row.
     */
    private fun topUp(amount: Int) = post("valmebex/settlecard-payment", "amount" to "$amount", "cardNumbers" to "4111111111111111",
        "expMonth" to "12", "expYear" to "30", "cardBirthDate" to "900101", "cardPassword" to "12")

    private fun openHistory(): PaymentHistoryActivity {
        launch(MainActivity::class.java).findViewById<View>(R.id.buttonHistory).performClick()
        return follow(PaymentHistoryActivity::class.java)
    }

    private fun PaymentHistoryActivity.tab(position: Int): View {
        findViewById<TabLayout>(R.id.tabBar).getTabAt(position)!!.select()
        idle()
        val type = listOf("WITHDRAW", "DEPOSIT")[position]
        // Position 0 is the withdraw page and 1 the deposit page; the last fragment with the
        // matching type argument is used.
        return supportFragmentManager.fragments.last { it.arguments?.getString("type") == type }.requireView()
    }

    private fun View.list() = findViewById<RecyclerView>(R.id.transactionsRecyclerView)

    @Test
    fun depositsPageByScrollingAndARowOpensItsReceipt_aMarketOrderItsDetails() {
        signIn()
        server.setBalance("01012345678", 100_000, 0)
        // The 100 000 balance pays for the order, which becomes the withdraw row.
        post("order/products", "products" to "1", "quantities" to "2", "variants" to "0", "phone" to "01012345678", "address" to "Seoul")
        // Twelve top-ups of 1000 to 12000 become the deposits.
        repeat(12) { topUp(1000 * (it + 1)) }
        val history = openHistory()

        val withdraw = history.tab(0).list()
        waitUntil { withdraw.adapter!!.itemCount == 2 && withdraw.findViewHolderForAdapterPosition(1) != null }
        // Item 1, the order's row, starts the order details screen with its id.
        withdraw.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val order = shadowOf(app).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, order.component!!.className)
        assertTrue(order.getLongExtra("order_id", 0) > 0)

        val deposits = history.tab(1).list()
        waitUntil { deposits.adapter!!.itemCount == 11 } // a date header and the first page
        waitUntil { deposits.scrollBy(0, 10_000).let { deposits.adapter!!.itemCount == 13 } }   // scrolls on until page 2 is asked for
        // The 13 items are one header and all twelve top-ups, so item 12 is the last and oldest,
        // the 1000 top-up.
        deposits.scrollToPosition(12)
        waitUntil { deposits.findViewHolderForAdapterPosition(12) != null }
        deposits.findViewHolderForAdapterPosition(12)!!.itemView.performClick()
        val dialog = latestDialog()!!
        idle()
        assertEquals(0, dialog.findViewById<View>(R.id.content).top)   // no empty title band above the details
        val details = shownTexts(dialog.window!!.decorView).map { it.replace('\u00a0', ' ') } // the oldest top-up, last of page 2
        assertTrue(details.toString(), details.containsAll(listOf("1 000 ₩", "Card top-up •••• 1111")))
        dialog.findViewById<View>(R.id.receiptButton).performClick()
        val receipt = follow(BrowserActivity::class.java)
        // The receipt is loaded as HTML data into a web view found anywhere in the window.
        val web = findWebView(receipt.window.decorView)!!
        waitUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Card payment") == true }
    }

    @Test
    fun aFailedFirstPageOffersRetry_anEmptyOneSaysSo_pullToRefreshStartsOver() {
        signIn()
        // Every transactions request fails until cleared, so the first page errors and the retry
        // button shows.
        server.failRequests("v2/transactions/.*")
        val deposits = openHistory().tab(1)
        val retry = deposits.findViewById<View>(R.id.buttonRefresh)
        waitUntil { retry.isShown }
        server.failRequests(null)
        retry.performClick()
        // After a successful retry with no rows, the empty view replaces the retry button.
        waitUntil { deposits.findViewById<View>(R.id.emptyView).isShown }
        assertFalse(retry.isShown)

        topUp(5000)
        val refresh = deposits.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh starts over, and the list now holds a header and the new top-up.
        waitUntil { deposits.list().adapter!!.itemCount == 2 && !refresh.isRefreshing }
        assertFalse(deposits.findViewById<View>(R.id.emptyView).isShown)
    }

    @Test
    fun rowsAreGroupedUnderTheirDayNewestFirst() {
        val at = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US)
        // Only the date and description vary; every other field is fixed.
        fun txn(name: String, date: String) = Transaction(0, at.parse(date), BigDecimal.TEN, "SUCCESS", null, name, "", null, true, false, null)
        val adapter = HistoryAdapter()
        // Given out of order over three days, including times a minute before and after midnight.
        adapter.setTransactions(listOf(txn("b", "2024.03.01 09:00"), txn("d", "2024.03.02 00:01"), txn("a", "2024.02.29 23:59"), txn("c", "2024.03.01 23:59")))
        val parent = FrameLayout(app)
        val rows = (0 until adapter.itemCount).map { i ->
            val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }.itemView
            ((row as? TextView) ?: row.findViewById(R.id.descriptionView)).text.toString()
        }
        // Days come newest first, and within a day the later time comes first, so c at 23:59
        // precedes b at 09:00.
        assertEquals(listOf("2024.03.02", "d", "2024.03.01", "c", "b", "2024.02.29", "a"), rows)
    }

    /**
     * Depth-first; the first WebView found wins.
     */
    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }
}
