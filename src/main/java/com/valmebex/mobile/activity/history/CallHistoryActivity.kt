/*
 * Lists saved call history entries and dials them. onCreate wires the recycler to the adapter and
 * asks the presenter for history, which comes back through showItems, and a login success starts
 * another load. A tap on a row's call button goes to placeCall. When CALL_PHONE is granted,
 * placeCall dials and has the presenter record the call. Otherwise it stores the item in
 * pendingItem and requests the permission, and the permission callback retries with that stored
 * item.
 */
package com.valmebex.mobile.activity.history

import android.Manifest
import android.os.Bundle
import app.intent.isPermissionGranted
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.CallHistoryBinding
import com.valmebex.mobile.model.CallHistoryItem
import com.valmebex.mobile.util.Navigator
import com.valmebex.mobile.util.PhoneUtils
import dagger.Lazy
import javax.inject.Inject

class CallHistoryActivity : BaseActivity<CallHistoryView, CallHistoryPresenter>(), CallHistoryView {

    @Inject
    lateinit var presenterProvider: Lazy<CallHistoryPresenter>

    private lateinit var binding: CallHistoryBinding
    private val adapter = CallHistoryAdapter()
    /**
     * Last item a call was tried for, kept so the permission callback can resume it; each attempt
     * overwrites it.
     */
    private var pendingItem: CallHistoryItem? = null
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; a denied permission does nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            placeCall(pendingItem)
        }
    }

    override fun createPresenter(): CallHistoryPresenter {
        return presenterProvider.get()
    }

    override fun createView(): CallHistoryView {
        return this
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectCallHistoryActivity(this)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        presenter.loadHistory()
    }

    override fun onCreate(b_4: Bundle?) {
        super.onCreate(b_4)
        binding = CallHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()
        setTitle(getString(R.string.call_history))
        // A span count of 1 lays the rows out as a single column.
        binding.callRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.callRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { item -> startCall(item) }
        requireLogin()
        presenter.loadHistory()
    }

    override fun showItems(items: MutableList<CallHistoryItem>) {
        adapter.setItems(items)
    }

    private fun startCall(item: CallHistoryItem) {
        placeCall(item)
    }

    private fun placeCall(item: CallHistoryItem?) {
        if (item == null) return
        pendingItem = item
        if (isPermissionGranted(this, Manifest.permission.CALL_PHONE)) {
            // A null phone or code becomes an empty string before the number is built.
            val phone = PhoneUtils.buildPhoneCode(item.phone ?: "", item.code ?: "", item.isLocal)
            Navigator.callNumber(this, phone)
            // Recorded only after dialing has started; the presenter then reloads the list so the
            // new entry shows.
            presenter.recordCall(item)
        } else {
            // If granted, the callback calls placeCall(pendingItem), which checks the permission
            // again before dialing.
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }
}
