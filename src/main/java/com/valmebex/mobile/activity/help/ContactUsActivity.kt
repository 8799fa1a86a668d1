/*
 * Shows a help screen with a vertical list of FAQ entries and a two-column grid of contact
 * channels, both filled by ContactUsPresenter. onCreate inflates the layout, wires the refresh
 * button and attaches both adapters before calling presenter.start(), so data arriving through
 * showFaqItems and showContacts lands in adapters already on screen. The presenter drives the
 * progress bar and the refresh button through the view callbacks: onRetry hides the button when a
 * reload begins, and onRetryFailed shows it again after an error. Tapping a grid cell picks a
 * Navigator action from the item's id.
 */
package com.valmebex.mobile.activity.help

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.base.GenericListAdapter
import com.valmebex.mobile.binding.ContactUsBinding
import com.valmebex.mobile.binding.ItemIconTitleBinding
import com.valmebex.mobile.model.ContactUsSocial
import com.valmebex.mobile.model.FaqItem
import com.valmebex.mobile.util.Navigator
import javax.inject.Inject

class ContactUsActivity : BaseActivity<ContactUsView, ContactUsPresenter>(),
    ContactUsView {
    /**
     * Filled by injectDependencies; createPresenter reads it through the Dagger Lazy wrapper.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<ContactUsPresenter>
    private lateinit var binding: ContactUsBinding
    private var faqAdapter = FaqAdapter()
    private val socialAdapter: GenericListAdapter<ContactUsSocial> =
        GenericListAdapter(R.layout.item_contact_us_social)

    override fun injectDependencies() {
        appInstance.presenterComponent.injectContactUsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()
        title = getString(R.string.contact_us)

        // Each tap starts a fresh load through the presenter, which hides this button until the
        // load fails again.
        binding.refreshButton.setOnClickListener {
            presenter.refresh()
        }

        setupFaqList()
        setupSocialGrid()
        // Runs last so both lists already have their adapters when results come back.
        presenter.start()
    }

    private fun setupFaqList() {
        val list = binding.faqRecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = faqAdapter
    }

    private fun setupSocialGrid() {
        val list = binding.contactUsRecyclerView
        // Two columns, so for example five channels lay out as rows of 2, 2 and 1.
        list.layoutManager = GridLayoutManager(list.getContext(), 2)
        list.adapter = socialAdapter
        // Runs for each bound cell; the click listener captures that cell's item, so recycled
        // views always open the channel they currently show.
        socialAdapter.setItemBinder { item, view ->
            val binder = ItemIconTitleBinding.bind(
                view
            )
            binder.iconView.setImageResource(item.iconRes)
            // The title doubles as the icon's content description so screen readers announce the
            // channel.
            binder.iconView.contentDescription = (item.title)
            binder.titleView.text = item.title
            binder.getRoot().setOnClickListener { v -> openContact(item) }
        }
    }

    private fun openContact(item: ContactUsSocial) {
        // item.data is read differently per id: "email" treats it as an address with the app title
        // as subject, "tel" as a number to dial, "whatsapp" as a WhatsApp target, and any other id
        // as a link to open.
        when (item.id) {
            "email" -> Navigator.sendEmail(
                this, item.data,
                getString(R.string.app_title)
            )

            "tel" -> Navigator.dialNumber(this, item.data)
            "whatsapp" -> Navigator.openWhatsApp(this, item.data)
            else -> Navigator.openLink(
                this, item.data)
        }
    }

    override fun createView(): ContactUsView {
        return this
    }

    override fun createPresenter(): ContactUsPresenter {
        return presenterProvider.get()
    }

    override fun showFaqItems(faqItems: List<FaqItem>) {
        faqAdapter.setItems(faqItems)
    }

    override fun showContacts(contacts: List<ContactUsSocial>) {
        socialAdapter.setItems(contacts)
    }

    override fun showProgress() {
        binding.progressBar.visible()
    }

    override fun hideProgress() {
        binding.progressBar.gone()
    }

    /**
     * Hidden while a reload is in flight so it cannot be tapped again mid-request.
     */
    override fun onRetry() {
        binding.refreshButton.gone()
    }

    /**
     * Shown again only after a failed load, giving the user a way to retry.
     */
    override fun onRetryFailed() {
        binding.refreshButton.visible()
    }
}
