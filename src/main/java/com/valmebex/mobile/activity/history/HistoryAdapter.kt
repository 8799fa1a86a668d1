/*
 * Flattens a list of transactions into date header rows and transaction rows, newest first, and
 * binds each row to its own view holder. setTransactions builds the flat items list;
 * getItemViewType reads each item's viewType (0 for a header, 1 for a transaction), and
 * onCreateViewHolder uses it to pick the holder class. The click listener is kept in the adapter
 * and handed to each holder when it binds, so a row uses whichever listener was set at the moment
 * it was last bound.
 */
package com.valmebex.mobile.activity.history

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.color
import app.view.setTextColorRes
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.TransactionDateBinding
import com.valmebex.mobile.binding.TransactionItemBinding
import com.valmebex.mobile.bitmap.DateFormatter
import com.valmebex.mobile.model.Transaction
import com.valmebex.mobile.util.formatDecimal
import java.util.Locale

/**
 * [RecyclerView.Adapter] for user's transactions. Transactions are being split by date
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    companion object

    // items to show
    private var items: MutableList<ListItem> = mutableListOf()
    // open transaction details click
    private var onItemClickListener: ((transaction: Transaction) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Only viewType 0 makes a header; every other value falls through to a transaction row.
        return if (viewType == 0) {
            HeaderViewHolder(
                TransactionDateBinding.inflate(inflater, parent, false)
            )
        } else {
            ItemViewHolder(
                TransactionItemBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Header holders ignore the listener; only transaction rows attach it.
        holder.bind(items[position], onItemClickListener)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here is what onCreateViewHolder receives as viewType, so the two must
        // keep the same 0/1 meaning.
        return this.items[position].viewType
    }

    /**
     * Updates [items] with [data]
     */
    fun setTransactions(data: List<Transaction>) {
        // Re-create list of items
        items = mutableListOf()

        // First header not added yet
        var first = true
        // Date of item
        var date: String? = null

        // Sort transactions by date, newest first
        data
            .sortedByDescending { it.date }
            .forEach { transaction ->
                // Get date
                val transactionDate = transaction.date
                // First item?
                if (first) {
                    // The first transaction always opens a header. Because date is now set to the
                    // same string, the change check below does not add a second header for it.
                    date = DateFormatter.formatDate(transactionDate)
                    // Add header item
                    this.items.add(ListItem(viewType = 0, dateString = date))
                    // Example: two transactions on day A and one on day B give header A, tx, tx,
                    // header B, tx. Sorting first keeps rows with the same formatted date next to
                    // each other, so they share one header.
                    first = false
                }
                // Check change
                val nextDate = DateFormatter.formatDate(transactionDate)
                // New date?
                if (date != nextDate) {
                    // Extract date to show
                    date = nextDate
                    // Add header item with new date
                    this.items.add(ListItem(viewType = 0, dateString = date))
                }
                // Add transaction item
                this.items.add(ListItem(viewType = 1, transaction = transaction))
            }
        // The whole list is rebuilt and redrawn with no diffing. An empty input leaves no headers
        // and no rows.
        notifyDataSetChanged()
    }

    /**
     * Sets transaction click listener
     */
    fun setOnItemClickListener(listener: ((transaction: Transaction) -> Unit)?) {
        // Rows that are already bound keep the listener they captured. A new listener only reaches
        // rows bound after this call.
        onItemClickListener = listener
    }

    /**
     * Data class - one item of list of RecyclerView.
     * Could be date header or transaction item [Transaction]
     */
    data class ListItem(
        val viewType: Int,
        val dateString: String? = null,
        val transaction: Transaction? = null
    )

    /**
     * BaseViewHolder for list of [Transaction]
     * binding data into views
     */
    abstract class HistoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Called on every (re)bind with the adapter's current listener, so implementations must
         * overwrite everything a recycled view might still show.
         */
        abstract fun bind(item: ListItem,
                          listener: ((transaction: Transaction) -> Unit)?)
    }

    /**
     * [HistoryViewHolder] for transactions' items
     */
    class ItemViewHolder(private val binding: TransactionItemBinding) :
        HistoryViewHolder(binding.root) {

        /**
         * Clears binded data and reset item value
         */
        private fun resetViews() {
            // Holders are recycled, so without this a row could keep the previous transaction's
            // texts or click handler. This matters most when the bind returns early.
            with (binding) {
                descriptionView.text = null
                amountView.text = null
                statusView.text = null
                timeView.text = null
                root.setOnClickListener(null)
                root.isClickable = false
            }
        }

        /**
         * binding transaction item data into view
         */
        override fun bind(
            item: ListItem,
            listener: ((transaction: Transaction) -> Unit)?
        ) {
            // Must run before the early return below, so a row with no transaction is shown blank
            // and not clickable.
            resetViews()

            val transaction = item.transaction ?: return
            // Assign click
            itemView.setOnClickListener {
                // The listener may be null; the row then stays clickable but the tap does nothing.
                listener?.invoke(transaction)
            }
            // bind data
            if (transaction.serviceType == "SERVICE_MARKET") {
                // Market order: description with link-styled order details
                val details = itemView.context.getString(R.string.order_details)
                val spannable = SpannableString(details)
                // The underline and the link color below each span the whole details string, from
                // 0 to its length.
                spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
                val color = itemView.color(R.color.color_link)
                spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, 0)

                // The market description takes two lines: the market label, then the underlined,
                // link-colored order details.
                val description: CharSequence = SpannableStringBuilder()
                    .append(itemView.context.getString(R.string.market)).append("\n").append(spannable)

                binding.descriptionView.text = description

                // Market orders reuse the same status codes as other transactions but show their
                // own labels for SUCCESS, FAILURE and INPROGRESS; WAITING_FOR_PAYMENT shares the
                // generic label.
                when (transaction.status) {
                    "SUCCESS" -> {
                        binding.statusView.setText(R.string.shipped)
                        binding.statusView.setTextColorRes(R.color.color_status_success)
                    }
                    "FAILURE" -> {
                        binding.statusView.setText(R.string.cancelled)
                        binding.statusView.setTextColorRes(R.color.color_status_failure)
                    }
                    "INPROGRESS" -> {
                        binding.statusView.setText(R.string.received)
                        binding.statusView.setTextColorRes(R.color.color_status_in_progress)
                    }
                    "WAITING_FOR_PAYMENT" -> {
                        binding.statusView.setText(R.string.transaction_status_waiting_for_payment)
                        binding.statusView.setTextColorRes(R.color.color_status_in_progress)
                    }
                    else -> {
                        // An unknown status is shown raw in lowercase, with a grey label color. A
                        // null status becomes an empty string. Locale.ENGLISH keeps the
                        // lowercasing the same on every device locale.
                        binding.statusView.text = transaction.status.orEmpty().lowercase(Locale.ENGLISH)
                        binding.statusView.setTextColorRes(R.color.text_label)
                    }
                }
            } else {
                // Non-market rows show the transaction's own description with no styling.
                binding.descriptionView.text = transaction.description

                when (transaction.status) {
                    "SUCCESS" -> {
                        binding.statusView.setText(R.string.transaction_status_success)
                        binding.statusView.setTextColorRes(R.color.color_status_success)
                    }
                    "FAILURE" -> {
                        binding.statusView.setText(R.string.transaction_status_failure)
                        binding.statusView.setTextColorRes(R.color.color_status_failure)
                    }
                    "INPROGRESS" -> {
                        binding.statusView.setText(R.string.transaction_status_in_progress)
                        binding.statusView.setTextColorRes(R.color.color_status_in_progress)
                    }
                    "WAITING_FOR_PAYMENT" -> {
                        binding.statusView.setText(R.string.transaction_status_waiting_for_payment)
                        binding.statusView.setTextColorRes(R.color.color_status_in_progress)
                    }
                    else -> {
                        binding.statusView.text = transaction.status.orEmpty().lowercase(Locale.ENGLISH)
                        binding.statusView.setTextColorRes(R.color.text_label)
                    }
                }
            }

            binding.amountView.text = transaction.amount.formatDecimal(0)
            // Only the time is shown, since the date already appears in the header above the row.
            binding.timeView.text = DateFormatter.formatTime(transaction.date)
        }
    }

    /**
     * [HistoryViewHolder] for date header
     */
    class HeaderViewHolder(itemBinding: TransactionDateBinding) :
        HistoryViewHolder(itemBinding.root) {

        override fun bind(
            item: ListItem,
            listener: ((transaction: Transaction) -> Unit)?
        ) {
            (itemView as TextView).text = item.dateString.orEmpty()
        }
    }
}
