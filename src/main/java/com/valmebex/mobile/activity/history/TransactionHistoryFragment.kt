/*
 * Shows one kind of payment transaction, the type passed in its arguments, as a paged list driven
 * by HistoryPresenter. onViewCreated wires the list, scroll paging, pull to refresh and the retry
 * button, then gives the presenter the type. From then on the presenter drives the screen through
 * the HistoryView callbacks. Tapping a market service transaction opens its order details, and an
 * OK result from there resets the list; any other transaction opens a details dialog.
 */
package com.valmebex.mobile.activity.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.binding.PaymentDetailsBinding
import com.valmebex.mobile.binding.PaymentHistoryFragmentBinding
import com.valmebex.mobile.bitmap.DateFormatter
import com.valmebex.mobile.injection.BaseMvpFragment
import com.valmebex.mobile.market.order.OrderDetailsActivity
import com.valmebex.mobile.model.Transaction
import com.valmebex.mobile.util.formatDecimal
import dagger.Lazy
import java.util.Locale
import javax.inject.Inject

class TransactionHistoryFragment : BaseMvpFragment<HistoryView, HistoryPresenter>(), HistoryView {

    companion object TransactionFragmentFactory {

        /**
         * The type is stored under the "type" key, which onViewCreated reads back; keeping it in
         * the arguments lets it survive recreation of the fragment.
         */
        fun newInstance(type: String): TransactionHistoryFragment {
            val fragment = TransactionHistoryFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString("type", type)
            return fragment
        }

    }

    @Inject
    lateinit var presenterProvider: Lazy<HistoryPresenter>

    /**
     * Throws if used before onCreateView or after onDestroy, when _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: PaymentHistoryFragmentBinding? = null

    private val adapter = HistoryAdapter()
    /**
     * Registered as a field initializer, as the Activity Result API requires registration before
     * the fragment is created.
     */
    private val detailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Uses the same presenter reset as pull to refresh and the retry button.
                presenter.reset()
            }
        }

    override fun createPresenter(): HistoryPresenter {
        return presenterProvider.get()
    }

    override fun createView(): HistoryView {
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PaymentHistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        // Fills presenterProvider, which createPresenter reads.
        getApp().presenterComponent.injectCallHistoryViewModel(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the binding accessor throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener { item -> this.onTransactionClick(item) }
        binding.transactionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.transactionsRecyclerView.adapter = adapter
        binding.transactionsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pages only on downward scrolls. With 20 items and a threshold of 4, once the
                // last visible position reaches 16, every further scroll event calls loadNextPage.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val pageThreshold = 4
                    if (lastVisibleItem >= totalItemCount - pageThreshold) {
                        presenter.loadNextPage()
                    }
                }
            }
        })
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary)
        binding.swipeRefreshLayout.setOnRefreshListener { this.refreshList() }
        binding.buttonRefresh.setOnClickListener { view1 -> onRetryClick(view1) }
        // Falls back to "WITHDRAW" when no type argument was given.
        presenter.setTransactionType(arguments?.getString("type") ?: "WITHDRAW")
    }

    private fun refreshList() {
        presenter.reset()
    }

    private fun onRetryClick(v: View) {
        presenter.reset()
    }

    /**
     * Starting a load hides the empty view; the refresh spinner is driven separately by
     * showLoading2 and hideLoading.
     */
    override fun showLoading() {
        binding.emptyView.gone()
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showLoading2() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun showTransactions(items: List<Transaction>) {
        adapter.setTransactions(items)
    }

    private fun onTransactionClick(item: Transaction) {
        openTransaction(item)
    }

    /**
     * This state shows the retry button; the empty view is shown by showNoTransactions.
     */
    override fun showEmptyState() {
        binding.buttonRefresh.visible()
    }

    override fun showNoTransactions() {
        binding.emptyView.visible()
    }

    override fun hideEmptyState() {
        binding.buttonRefresh.gone()
    }

    override fun showNetworkError() {
        showNoInternet()
    }

    private fun openTransaction(item: Transaction) {
        // Comparing from the constant side sends a null serviceType to the dialog branch.
        if ("SERVICE_MARKET" == item.serviceType) {
            val orderId = item.orderId
            // A market transaction without an order id opens nothing.
            if (orderId != null) {
                val intent = Intent(requireActivity(), OrderDetailsActivity::class.java)
                intent.putExtra("order_id", orderId)
                detailsLauncher.launch(intent)
            }
        } else {
            showTransactionDialog(item)
        }
    }

    private fun showTransactionDialog(item: Transaction) {
        val dialogBinding = PaymentDetailsBinding.inflate(layoutInflater)
        val formattedDate = DateFormatter.formatDateTime(item.date)
        dialogBinding.dateTimeView.text = formattedDate
        dialogBinding.paymentInfoView.text = item.description
        dialogBinding.amountView.text = item.amount.formatDecimal()
        // Known statuses map to localized text. Any other status is shown lowercased with English
        // rules, so "PENDING" shows as "pending" on any device locale, and a null status shows as
        // empty.
        dialogBinding.statusView.text = when (item.status) {
            "SUCCESS" -> getString(R.string.transaction_status_success)
            "FAILURE" -> getString(R.string.transaction_status_failure)
            "INPROGRESS" -> getString(R.string.transaction_status_in_progress)
            else -> (item.status ?: "").lowercase(Locale.ENGLISH)
        }

        // Receipt actions appear only when the transaction has a receipt.
        dialogBinding.actionsContainer.setVisible(item.hasReceipt)
        dialogBinding.receiptButton.setOnClickListener { view -> this.openReceipt(item, view) }
        // Hidden when the message is null, empty or only whitespace.
        dialogBinding.errorMessageView.setVisible((item.errorMessage ?: "").isNotBlank())
        dialogBinding.errorMessageView.text = item.errorMessage
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogBinding.root)
        builder.show()
    }

    private fun openReceipt(item: Transaction, view: View) {
        // BrowserActivity gets a title, the "receipt" type and the transaction id.
        val intent = Intent(context, BrowserActivity::class.java)
        intent.putExtra("title", getString(R.string.receipt))
        intent.putExtra("type", "receipt")
        intent.putExtra("id", item.id)
        startActivity(intent)
    }

}
