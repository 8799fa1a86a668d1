/*
 * Shows a WebView whose content is chosen by intent extras: "type" selects a named API page or a
 * receipt loaded through SitePresenter, or inline HTML; otherwise the "url" extra is loaded
 * directly with JavaScript on. PageClient shows progress when a page starts, hides the page's own
 * back button when it finishes, and decides which links are followed. The WebView is created in
 * code and may be null, so every later use goes through a safe call.
 */
package com.valmebex.mobile.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.types.isTrue
import app.view.gone
import app.view.visible
import com.valmebex.mobile.binding.BrowserBinding
import com.valmebex.mobile.util.Navigator
import javax.inject.Inject

class BrowserActivity : BaseActivity<BrowserView, SitePresenter>(), BrowserView {
    /**
     * Lazy, so SitePresenter is built only when createPresenter calls get().
     */
    @Inject lateinit var presenterProvider: dagger.Lazy<SitePresenter>

    private var webView: WebView? = null
    private lateinit var binding: BrowserBinding

    /**
     * On API 17 and above, a failed plain construction is retried with a context built from an
     * empty Configuration; any exception in the whole block yields null.
     */
    private fun createWebView(): WebView? = try {
        if (Build.VERSION.SDK_INT >= 17)
            try {
                WebView(this)
            } catch (e: Exception) {
                WebView(this.createConfigurationContext(Configuration()))
            } else WebView(this)
    } catch (e: Exception) {
        null
    }

    /**
     * Loads the string as UTF-8 HTML, using the base URL to resolve relative links; does nothing
     * without a WebView.
     */
    override fun loadData(baseUrl: String, data: String) {
        webView?.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null)
    }

    override fun showProgress() {
        binding.progressBar.visible()
    }

    override fun hideProgress() {
        binding.progressBar.gone()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Probe that a WebView can be created at all; close the screen if not
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // A WebView is created and destroyed at once only as a probe; if that throws, the
                // screen finishes.
                WebView(this).destroy()
            } catch (e: Exception) {
                finish()
            }
        }
        super.onCreate(savedInstanceState)
        binding = BrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()
        // A missing or empty title keeps the default activity title.
        val title = intent.getStringExtra("title") ?: ""
        if (title.isNotEmpty()) setTitle(title)

        webView = createWebView()
        // Without a WebView nothing is added or loaded.
        if (webView == null) return
        webView?.run {
            binding.webContainer.addView(this)
            webViewClient = PageClient()
            // The initial scale is a percentage: density 2.0 gives 200.
            setInitialScale((100 * this@BrowserActivity.resources.displayMetrics.density).toInt())
        }
        webView?.settings?.apply {
            // Pinch zoom works, but no on-screen zoom buttons are shown.
            builtInZoomControls = true
            displayZoomControls = false
            defaultTextEncodingName = "utf-8"
        }

        val type = intent.getStringExtra("type")
        // Each typed case returns, so the url branch runs only when type is absent or unknown.
        when (type) {
            "api_page" -> {
                presenter.loadPage(intent.getStringExtra("page") ?: "")
                return
            }
            "receipt" -> {
                // A missing id reaches the presenter as 0.
                val id = intent.getLongExtra("id", 0)
                presenter.loadReceipt(id)
                return
            }
            "html" -> {
                // Inline HTML skips the presenter; a missing extra loads an empty page.
                val html = intent.getStringExtra("html_data") ?: ""
                loadData("https://app-host.example/", html)
                return
            }
        }
        val url = intent.getStringExtra("url") ?: ""
        if (url.isNotBlank()) {
            // These settings apply only to plain URLs; typed content keeps the WebView's defaults,
            // in which JavaScript is off.
            webView?.settings?.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                javaScriptEnabled = true
            }
            webView?.loadUrl(url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back walks the WebView history first; isTrue treats a null WebView as false, so the
        // activity then handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack().isTrue) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Fills presenterProvider from the application's presenterComponent.
     */
    override fun injectDependencies() = appInstance.presenterComponent.injectBrowserActivity(this)

    override fun createPresenter(): SitePresenter = presenterProvider.get()
    override fun createView(): BrowserView = this

    private inner class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Progress is shown on every page start, redirects included.
            showProgress()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Stops early once the activity is destroyed, or on older APIs once it is finishing,
            // so no script runs and progress stays as it is.
            if (Build.VERSION.SDK_INT >= 17) {
                if (isDestroyed) return
            } else {
                if (isFinishing) return
            }
            // Hide the page's own back button
            view?.loadUrl("""
                        javascript:(function(){
                          var backButton = document.querySelector("button[class=navigation-bar__back]");
                          if (backButton instanceof HTMLElement) {
                            backButton.hidden = true;
                          }
                        })()
                    """)
            // Progress is hidden only after the script has been sent.
            hideProgress()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // tel: links open the dialer, http and https links load in this same WebView, and
            // other schemes are dropped; returning true keeps the WebView from handling any link
            // itself.
            if (url?.startsWith("tel:") == true) {
                Navigator.dialNumber(this@BrowserActivity, url)
            } else if (url?.let { it.startsWith("http:") || it.startsWith("https:") } == true) {
                view?.loadUrl(url)
            }
            return true
        }
    }
}
