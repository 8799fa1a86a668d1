/*
 * Shows the user's shipping addresses in a list and lets the user add, open or pick one. onCreate
 * wires the RecyclerView and the buttons and asks the presenter to load. The presenter answers
 * through the AddressBookView callbacks, which fill the adapter and toggle the empty text,
 * progress bar and refresh button. A tapped row is either returned to the caller in pick mode or
 * opened in AddressDetailsActivity through detailsLauncher, whose RESULT_OK triggers a full
 * reload.
 */
package com.valmebex.mobile.activity.address

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.base.GenericListAdapter
import com.valmebex.mobile.binding.AddressBookBinding
import com.valmebex.mobile.binding.PaymentAddressCardBinding
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.util.PhoneUtils
import com.google.gson.Gson
import dagger.Lazy
import javax.inject.Inject

/**
 * Lists the shipping addresses. Opened with "type" = "pick" it returns the tapped address instead
 * of opening it: extras "id" (Long), "title" (the address text) and "json_data" (the address as
 * JSON).
 */
class AddressBookActivity : BaseActivity<AddressBookView, AddressBookViewModel>(), AddressBookView {

    /**
     * Filled by injectDependencies; the presenter is built only when createPresenter calls get().
     */
    @Inject
    lateinit var presenterProvider: Lazy<AddressBookViewModel>

    private lateinit var binding: AddressBookBinding

    /**
     * Read from the intent on every access; a missing or different type makes a tap open the
     * details screen.
     */
    private val isPickMode get() = intent.getStringExtra(EXTRA_TYPE) == EXTRA_PICK

    /**
     * The binder sets every view of the row from the address, including the default indicator's
     * visibility both ways, so a reused row keeps nothing of the address it showed before.
     */
    private val addressAdapter = GenericListAdapter<Address>(R.layout.item_address).apply {
        setItemBinder { address, itemView ->
            val itemBinding = PaymentAddressCardBinding.bind(itemView)
            itemBinding.titleView.text = address.title
            itemBinding.nameView.text = address.recipientName
            // formatPhone is asked for region KR; when it returns null the phone is shown as
            // stored.
            itemBinding.phoneView.text = PhoneUtils.formatPhone(address.phone, "KR") ?: address.phone
            itemBinding.addressView.text = address.address
            itemBinding.defaultIndicator.setVisible(address.isDefault)
            itemBinding.root.setOnClickListener { onAddressClicked(address) }
        }
    }

    /**
     * Registered at construction time, before STARTED; the list is reloaded only after a save or a
     * delete.
     */
    private val detailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                presenter.loadAddresses()
            }
        }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectAddressBookActivity(this)
    }

    override fun createPresenter(): AddressBookViewModel = presenterProvider.get()

    override fun createView(): AddressBookView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        setTitle(R.string.address_book)
        showBackButton()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = addressAdapter

        binding.addButton.setOnClickListener { openDetails(null) }
        // Reloads the whole list, the same as the first load.
        binding.refreshButton.setOnClickListener { presenter.loadAddresses() }

        // The first load starts here; later loads come from the refresh button or a successful
        // details result.
        presenter.loadAddresses()
    }

    private fun onAddressClicked(address: Address) {
        if (isPickMode) {
            val data = Intent()
            // The primitive long overload is used, so an address without an id is returned as 0.
            data.putExtra("id", address.id ?: 0L)
            // The title extra carries the address line, not address.title.
            data.putExtra("title", address.address)
            data.putExtra("json_data", Gson().toJson(address))
            setResult(RESULT_OK, data)
            finish()
        } else {
            openDetails(address.id)
        }
    }

    /**
     * Without an id the details screen starts a new address.
     */
    private fun openDetails(addressId: Long?) {
        val intent = Intent(this, AddressDetailsActivity::class.java)
        if (addressId != null) {
            // The key matches AddressDetailsActivity.EXTRA_ID, which that screen reads with a
            // default of 0.
            intent.putExtra("id", addressId)
        }
        detailsLauncher.launch(intent)
    }

    override fun showAddresses(addresses: List<Address>) {
        addressAdapter.setItems(addresses)
    }

    /**
     * The presenter calls this or hideNoAddresses before every showAddresses, so the empty text
     * follows the latest list.
     */
    override fun showNoAddresses() {
        binding.noAddressText.visible()
    }

    override fun hideNoAddresses() {
        binding.noAddressText.gone()
    }

    /**
     * progressDecorator in loadAddresses calls this on subscribe and hideProgress when the request
     * ends.
     */
    override fun showProgress() {
        binding.progressBar.visible()
    }

    override fun hideProgress() {
        binding.progressBar.gone()
    }

    override fun onRetry() {
        binding.refreshButton.gone()
    }

    override fun onRetryFailed() {
        binding.refreshButton.visible()
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_PICK = "pick"
    }
}
