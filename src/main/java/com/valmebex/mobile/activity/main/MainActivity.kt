/*
 * Hosts the app's home screen: a navigation drawer, a bottom bar of shortcuts, an auto-scrolling
 * banner pager, an exchange-rate line and guided tips over the bottom-bar buttons. It is the
 * passive view of a presenter: clicks become presenter calls, and the presenter answers through
 * the MainView methods, which open screens, show dialogs or update the drawer header. Category
 * tabs, the list, the options menu and part of back handling are delegated to a HomeViewImpl built
 * in onCreate. Deep links arrive as intent data or extras, both on creation and through
 * onNewIntent. Login or phone verification launched for an action re-runs that action when the
 * result is RESULT_OK.
 */
package com.valmebex.mobile.activity.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import app.image.loadImage
import app.intent.startActivity
import app.view.setVisible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.address.AddressBookActivity
import com.valmebex.mobile.activity.dialpad.DialPadActivity
import com.valmebex.mobile.activity.hanpass.HanpassStartupActivity
import com.valmebex.mobile.activity.help.ContactUsActivity
import com.valmebex.mobile.activity.history.PaymentHistoryActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.news.NewsDetailsActivity
import com.valmebex.mobile.activity.news.NewsListActivity
import com.valmebex.mobile.activity.payment.country.CountriesActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.settings.SettingsActivity
import com.valmebex.mobile.activity.verify.PhoneVerifyActivity
import com.valmebex.mobile.base.GenericListAdapter
import com.valmebex.mobile.binding.ImageBinding
import com.valmebex.mobile.binding.MainActivityBinding
import com.valmebex.mobile.binding.ProfileHeaderBinding
import com.valmebex.mobile.cart.view.HomeViewImpl
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobile.model.BannerImage
import com.valmebex.mobile.model.ExchangeRate
import com.valmebex.mobile.model.Profile
import com.valmebex.mobile.util.Navigator
import com.valmebex.mobile.util.PhoneUtils
import com.valmebex.mobile.util.formatDecimal
import com.valmebex.mobile.widget.CoachMarkOverlay
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainActivity : BaseActivity<MainView, MainPresenter>(), MainView {

    /**
     * Injected by injectDependencies; the presenter is only built when createPresenter calls get,
     * so injection must happen before that.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<MainPresenter>

    /**
     * Set first in onCreate; every other view access goes through it, so nothing may touch it
     * before setContentView.
     */
    private lateinit var binding: MainActivityBinding
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var exitSnackBar: Snackbar

    /**
     * Guards showUpdateDialog so repeated presenter calls in one activity instance show at most
     * one update dialog.
     */
    private var updateDialogShown = false

    /**
     * Owns the banner ticker so that onDestroy can stop it with a single dispose call.
     */
    private val disposables = CompositeDisposable()

    private val bannerTicker = SerialDisposable().also { disposables.add(it) }

    /**
     * Coach-mark overlays keyed by tab id, so setCurrentTab can dismiss the one for a given tab;
     * showing a second overlay for the same id replaces the map entry.
     */
    private var tipViews = mutableMapOf<String, CoachMarkOverlay>()

    private lateinit var homeViewDelegate: HomeViewImpl

    /**
     * Launched by openPhoneVerify or requireLogin for "action_payment"; on RESULT_OK the payment
     * click is replayed, so the user resumes where they were. Being a field initializer, the
     * registration happens before the activity starts, as the result API requires.
     */
    private val paymentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.onPaymentClick()
        }
    }

    /**
     * Same replay scheme as paymentResultLauncher, for "action_call".
     */
    private val callResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.onCallClick()
        }
    }

    /**
     * Same replay scheme as paymentResultLauncher, for "action_remittance".
     */
    private val remittanceResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.onRemittanceClick()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Ties the drawer to the toolbar; onPostCreate later swaps its indicator for a custom
        // icon.
        drawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar,
            R.string.drawer_open, R.string.drawer_close
        )
        binding.drawerLayout.addDrawerListener(drawerToggle)

        // Built once and reused so onBackPressed can check isShown across presses.
        exitSnackBar = Snackbar.make(binding.drawerLayout, R.string.exit_warning, Snackbar.LENGTH_SHORT)

        // Bottom bar menu listeners
        binding.bottomBar.marketButton.setOnClickListener { onMarketClick(it) }
        binding.bottomBar.remittanceButton.setOnClickListener { onRemittanceButtonClick(it) }
        binding.bottomBar.paymentButton.setOnClickListener { onPaymentButtonClick(it) }
        binding.bottomBar.paymentShortcutButton.setOnClickListener { onPaymentShortcutClick(it) }
        binding.bottomBar.paymentHistoryButton.setOnClickListener { onPaymentHistoryClick(it) }
        binding.bottomBar.callButton.setOnClickListener { onCallButtonClick(it) }

        // Initialize HomeViewDelegate
        homeViewDelegate = HomeViewImpl(
            this,
            binding.categoryTabBar,
            binding.recyclerView,
            binding.progressBar,
            binding.buttonRefresh
        )
        // The delegate must exist before the framework calls onCreateOptionsMenu and the lifecycle
        // methods, all of which use the lateinit field.
        homeViewDelegate.initScreen()

        setupNavigation()

        // Starts the presenter's initial load; onResume then calls refresh, so both run on first
        // launch.
        presenter.loadData()

        // A URI in the intent data is routed by Navigator; handleIntent below still runs, so
        // "deep_link" or "news_id" extras are handled too.
        if (intent.data != null) {
            Navigator.navigateTo(this, appInstance.marketBinder, intent.data?.toString())
        }

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored rather than passed to handleIntent.
        intent ?: return
        handleIntent(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // With the indicator disabled, the toggle shows R.drawable.ic_drawer, and taps on it go to
        // the listener set next, which opens the drawer from the start edge.
        drawerToggle.setDrawerIndicatorEnabled(false)
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer)
        drawerToggle.toolbarNavigationClickListener = View.OnClickListener { onDrawerButtonClick(it) }
        // Called after the indicator settings so the toolbar shows the right icon for the drawer's
        // current state.
        drawerToggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        homeViewDelegate.initMenu(menu, menuInflater)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        homeViewDelegate.onPrepareMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item goes to the delegate first; the super call then gives it the toggle's and
        // framework's default handling.
        homeViewDelegate.onFavoritesClick(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back is handled in this order: the delegate, then an open drawer, then the exit warning.
        // Only when the warning is already on screen does a press fall through to the default and
        // close the activity.
        if (homeViewDelegate.handleBackPressed()) return
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            // First press only shows the exit warning
            if (!exitSnackBar.isShown) {
                exitSnackBar.show()
                return
            }
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so profile and other presenter data are reloaded
        // after returning from login or other screens.
        presenter.refresh()
        homeViewDelegate.resetScreen()
    }

    override fun onPause() {
        super.onPause()
        homeViewDelegate.onPauseScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the banner ticker; a disposed CompositeDisposable rejects later additions, so
        // nothing can subscribe after this.
        disposables.dispose()
        homeViewDelegate.onDestroyScreen()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Private Click Handlers
    // ─────────────────────────────────────────────────────────────────────────

    private fun onDrawerButtonClick(view: View) {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun onMarketClick(view: View) {
        startActivity(MarketActivity::class)
    }

    private fun onRemittanceButtonClick(view: View) {
        presenter.onRemittanceClick()
    }

    private fun onPaymentButtonClick(view: View) {
        presenter.onPaymentClick()
    }

    /**
     * The shortcut button and the main payment button lead to the same presenter call.
     */
    private fun onPaymentShortcutClick(view: View) {
        presenter.onPaymentClick()
    }

    private fun onPaymentHistoryClick(view: View) {
        startActivity(PaymentHistoryActivity::class)
    }

    private fun onCallButtonClick(view: View) {
        presenter.onCallClick()
    }


    // ─────────────────────────────────────────────────────────────────────────
    // Private Methods
    // ─────────────────────────────────────────────────────────────────────────

    private fun setupNavigation() {
        // A null tint list keeps the menu icons in their own colors instead of a single tint.
        binding.navigationView.itemIconTintList = null
        // Every item, including unknown ids, closes the drawer and returns true, so every
        // selection counts as handled.
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.drawer_login -> startActivity(LoginActivity::class)
                R.id.drawer_help -> startActivity(ContactUsActivity::class)
                R.id.drawer_history -> startActivity(PaymentHistoryActivity::class)
                R.id.drawer_settings -> startActivity(SettingsActivity::class)
                R.id.drawer_address_book -> startActivity(AddressBookActivity::class)
                R.id.drawer_news -> startActivity(NewsListActivity::class)
                R.id.drawer_logout -> showLogoutDialog()
                R.id.drawer_share -> {
                    val title = getString(R.string.share)
                    val app = getString(R.string.app_name)
                    val message = getString(R.string.share_text)
                    Navigator.shareText(this, title, app, message)
                }
            }
            binding.drawerLayout.closeDrawers()
            true
        }
    }

    private fun onProfileHeaderClick(view: View) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        startActivity(ProfileActivity::class)
    }

    private fun onLoginHeaderClick(view: View) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        startActivity(LoginActivity::class)
    }

    private fun onUpdateConfirmed(di: DialogInterface, i: Int) {
        Navigator.openPlayStore(this)
        finish()
    }

    private fun onUpdateDismissed(di: DialogInterface, i: Int) {
        finish()
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.logout)
            .setMessage(R.string.logout_confirm_message)
            .setPositiveButton(R.string.logout) { di, i ->
                onLogoutConfirmed(di, i)
            }
            .show()
    }

    private fun onLogoutConfirmed(di: DialogInterface, i: Int) {
        presenter.logout()
    }

    private fun handleIntent(intent: Intent) {
        // Missing extras become empty strings, so the checks below need no null handling.
        val url = intent.getStringExtra("deep_link") ?: ""
        val idString = intent.getStringExtra("news_id") ?: ""
        val idLong = idString.toLongOrNull()

        // A non-blank "deep_link" wins, and "news_id" is then ignored.
        if (url.isNotBlank()) {
            Navigator.navigateTo(this, appInstance.marketBinder, url)
            return
        }

        // The id must parse as a positive Long: "42" opens news 42, while "0", "-5" or "abc" do
        // nothing. The extra is passed on as a Long, not as the incoming string.
        if (idLong != null && idLong > 0L) {
            startActivity(NewsDetailsActivity::class) {
                it.putExtra("news_id", idLong)
            }
        }
    }

    private fun onBannerTick(bannerAdapter: GenericListAdapter<BannerImage>, l: Long) {
        // Advances one page and wraps to the first after the last: with 3 banners, page 2 goes
        // back to 0. With no banners itemCount - 1 is -1, so the pager is set to 0.
        if (binding.bannerPager.currentItem < bannerAdapter.itemCount - 1) {
            binding.bannerPager.currentItem = binding.bannerPager.currentItem + 1
        } else {
            binding.bannerPager.currentItem = 0
        }
    }

    /**
     * Errors end the ticker subscription; the banners simply stop auto-scrolling until showBanners
     * runs again.
     */
    private fun onBannerError(e: Throwable) {
        // ignored
    }

    // ─────────────────────────────────────────────────────────────────────────
    // View Interface Methods
    // ─────────────────────────────────────────────────────────────────────────

    override fun showBanners(banners: List<BannerImage>) {
        // Each call builds a new adapter and starts a five-second ticker that replaces and
        // disposes the previous one. onDestroy clears the remaining ticker.
        binding.bannerContainer.setVisible(banners.isNotEmpty())
        
        val bannerAdapter = GenericListAdapter<BannerImage>(R.layout.item_banner)
        bannerAdapter.setItemBinder { banner, view ->
            val itemBinding = ImageBinding.bind(view)
            // Each banner loads its own image and routes its own url through Navigator when
            // tapped.
            itemBinding.imageView.loadImage(banner.imageUrl)
            itemBinding.root.setOnClickListener {
                Navigator.navigateTo(this, appInstance.marketBinder, banner.url)
            }
        }
        bannerAdapter.setItems(banners)
        binding.bannerPager.adapter = bannerAdapter

        // Auto-scroll logic
        bannerTicker.set(
            Observable.interval(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onBannerTick(bannerAdapter, it) },
                    { onBannerError(it) }
                )
        )
    }

    override fun openCall() {
        startActivity(DialPadActivity::class)
    }

    override fun openPayment() {
        startActivity(CountriesActivity::class)
    }

    override fun showMessage(resId: Int) {
        showToastRes(resId)
    }

    override fun setCurrentTab(id: String) {
        // Only dismisses a tip if one was shown for this id; unknown ids are a no-op.
        tipViews[id]?.dismiss()
    }

    override fun updateProfile(isLoggedIn: Boolean, profile: Profile) {
        // Skips updates that arrive while the activity is closing.
        if (isFinishing) return
        
        val avatarUrl = profile.avatarUrl
        val fullName = profile.fullName
        val phoneNumber = profile.phoneNumber

        // The header is the first header view of the navigation view; binding it again on each
        // call reuses the existing views.
        val headerView = binding.navigationView.getHeaderView(0)
        val profileHeaderBinding = ProfileHeaderBinding.bind(headerView)
        
        // The phone line is only shown when logged in, and only then is it filled in.
        profileHeaderBinding.headerPhone.setVisible(isLoggedIn)

        if (isLoggedIn) {
            if (avatarUrl.isNullOrBlank()) {
                profileHeaderBinding.profileImageView.setImageResource(R.drawable.profile_image_placeholder_white)
            } else {
                profileHeaderBinding.profileImageView.loadImage(avatarUrl)
            }

            if (fullName.isNullOrBlank()) {
                profileHeaderBinding.headerName.setText(R.string.welcome)
            } else {
                profileHeaderBinding.headerName.text = fullName
            }
            // The phone number is always formatted with "KR" as the region.
            profileHeaderBinding.headerPhone.text = PhoneUtils.formatPhone(phoneNumber, "KR")
            // The header click is replaced on every call, so it opens the profile when logged in
            // and the login screen otherwise.
            profileHeaderBinding.container.setOnClickListener { onProfileHeaderClick(it) }
        } else {
            profileHeaderBinding.profileImageView.setImageResource(R.drawable.profile_image_placeholder_white)
            profileHeaderBinding.headerName.setText(R.string.welcome)
            profileHeaderBinding.container.setOnClickListener { onLoginHeaderClick(it) }
        }

        // History, address book and logout are only for logged-in users; login is shown only when
        // logged out, so exactly one of login and logout is visible.
        val menu = binding.navigationView.menu
        menu.findItem(R.id.drawer_history).setVisible(isLoggedIn)
        menu.findItem(R.id.drawer_address_book).setVisible(isLoggedIn)
        menu.findItem(R.id.drawer_logout).setVisible(isLoggedIn)
        menu.findItem(R.id.drawer_login).setVisible(!isLoggedIn)
    }

    override fun navigateTo(id: String) {
        // The overlay goes on the window's decor view so it covers the toolbar and bottom bar as
        // well as the content.
        val decorView = window?.decorView as ViewGroup
        val tipView = CoachMarkOverlay(this).apply {
            // The id picks which bottom-bar button the tip points at and which text it shows below
            // it.
            when (id) {
                "payment" -> {
                    setTargetView(binding.bottomBar.paymentButton)
                    setTipText(getString(R.string.tip_payments), Gravity.BOTTOM)
                }
                "transfers" -> {
                    setTargetView(binding.bottomBar.remittanceButton)
                    setTipText(getString(R.string.tip_remittance), Gravity.BOTTOM)
                }
                "market" -> {
                    setTargetView(binding.bottomBar.marketButton)
                    setTipText(getString(R.string.tip_market), Gravity.BOTTOM)
                }
                "paymentHistory" -> {
                    setTargetView(binding.bottomBar.paymentHistoryButton)
                    setTipText(getString(R.string.tip_payment_history), Gravity.BOTTOM)
                }
                "this_call" -> {
                    setTargetView(binding.bottomBar.callButton)
                    setTipText(getString(R.string.tip_this_call), Gravity.BOTTOM)
                }
            }
            setCircleShape()
            addScrim()
            // OK reports the tab id to the presenter.
            addButton(getString(R.string.ok)) {
                presenter.onTabSelected(id)
            }
        }
        // Kept by id so setCurrentTab(id) can dismiss this overlay later.
        tipViews[id] = tipView
        // Both dimensions are MATCH_PARENT (-1), so the scrim covers the whole window.
        decorView.addView(tipView, ViewGroup.LayoutParams(-1, -1))
    }

    override fun openPhoneVerify(action: String?) {
        val intent = Intent(this, PhoneVerifyActivity::class.java)
        // The action picks which launcher, and so which click is replayed on success; a null or
        // unknown action launches nothing.
        when (action) {
            "action_payment" -> paymentResultLauncher.launch(intent)
            "action_call"    -> callResultLauncher.launch(intent)
            "action_remittance" -> remittanceResultLauncher.launch(intent)
        }
    }

    override fun showUpdateDialog() {
        if (updateDialogShown) return
        updateDialogShown = true
        // Not cancelable, so the user must pick a button; both buttons finish the activity, and
        // confirming opens the store first.
        AlertDialog.Builder(this)
            .setTitle(R.string.required_update_title)
            .setMessage(R.string.required_update_message)
            .setPositiveButton(R.string.ok) { di, i -> onUpdateConfirmed(di, i) }
            .setNegativeButton(R.string.no) { di, i -> onUpdateDismissed(di, i) }
            .setCancelable(false)
            .show()
    }

    override fun openRemittance() {
        startActivity(HanpassStartupActivity::class)
    }

    override fun showExchangeRate(exchangeRate: ExchangeRate) {
        // Both rates use two decimals and their currency code, joined with " | " on one line.
        val krw = exchangeRate.usdToKrw.formatDecimal(2, "KRW")
        val uzs = exchangeRate.usdToUzs.formatDecimal(2, "UZS")
        val text = "$krw | $uzs"
        binding.rateView.text = text
    }

    override fun requireLogin(action: String) {
        val intent = Intent(this, LoginActivity::class.java)
        // Same action-to-launcher mapping as openPhoneVerify, but starting login; after a
        // successful login the original click runs again through the presenter.
        when (action) {
            "action_payment"    -> paymentResultLauncher.launch(intent)
            "action_call"       -> callResultLauncher.launch(intent)
            "action_remittance" -> remittanceResultLauncher.launch(intent)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // BaseActivity Methods
    // ─────────────────────────────────────────────────────────────────────────

    override fun injectDependencies() {
        appInstance.presenterComponent.injectMainActivity(this)
    }

    /**
     * Builds the presenter lazily from the injected provider, so it needs injectDependencies to
     * have run first.
     */
    override fun createPresenter() = presenterProvider.get()

    override fun createView() = this
}
