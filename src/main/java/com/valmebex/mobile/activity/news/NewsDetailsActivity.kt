/*
 * Shows one news item as HTML in a WebView and acts as the view that NewsDetailsPresenter drives.
 * onCreate reads the news id and slug from the launching intent and asks the presenter to load.
 * The presenter then calls back to toggle the progress bar, the error view and the web view, and
 * hands over the finished HTML. Tapping the error view repeats the same load. Going back, by key
 * or by the toolbar, first opens the splash screen when the intent carries the background-launch
 * flag.
 */
package com.valmebex.mobile.activity.news

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.splash.SplashActivity
import com.valmebex.mobile.binding.NewsDetailsBinding
import com.valmebex.mobile.bitmap.getLongExtra
import javax.inject.Inject

class NewsDetailsActivity :
    BaseActivity<NewsDetailsView, NewsDetailsPresenter>(), NewsDetailsView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<NewsDetailsPresenter>

    private lateinit var binding: NewsDetailsBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NewsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        showBackButton()
        title = getString(R.string.news)

        // A missing slug becomes an empty string, which makes the presenter load by id instead;
        // the list screen passes only an id.
        val newsId = intent.getLongExtra("news_id")
        val slug = intent.getStringExtra("slug").orEmpty()
        presenter.loadNews(newsId, slug)

        // The initial scale is a percentage, so a display density of 2.0 gives 200.
        binding.webView.setInitialScale((resources.displayMetrics.density * 100).toInt())
        val webViewSettings = binding.webView.settings
        // The cache is bypassed, so each load or retry fetches anything the HTML references again;
        // pinch zoom works while the on-screen zoom buttons stay hidden.
        webViewSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewSettings.builtInZoomControls = true
        webViewSettings.displayZoomControls = false
        webViewSettings.javaScriptEnabled = true

        // Retry reuses the id and slug captured here.
        binding.errorView.setOnClickListener { retryLoad(newsId, slug) }
    }

    private fun retryLoad(newsId: Long, slug: String) {
        presenter.loadNews(newsId, slug)
    }

    override fun showUnknownError() {
        visible(binding.errorView)
        binding.errorView.setText(R.string.unknown_error_occurred_try_later)
    }

    override fun showProgress() {
        visible(binding.progressBar)
    }

    override fun hideProgress() {
        gone(binding.progressBar)
    }

    override fun showContent(content: String) {
        // The HTML is passed in as text, and relative links and resources inside it resolve
        // against this base URL.
        binding.webView.loadDataWithBaseURL(
            "https://portal.example/", content, "text/html", "UTF-8", null
        )
    }

    override fun showNoInternet() {
        visible(binding.errorView)
        binding.errorView.setText(R.string.no_internet)
    }

    override fun showWebView() {
        visible(binding.webView)
    }

    override fun hideWebView() {
        gone(binding.webView)
    }

    override fun injectDependencies() {
        // Must run before createPresenter, because presenterProvider is a lateinit field set by
        // this injection.
        appInstance.presenterComponent.injectNewsDetailsActivity(this)
    }

    override fun createPresenter(): NewsDetailsPresenter {
        return presenterProvider.get()
    }

    override fun createView(): NewsDetailsView {
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button goes through onBackPressed, so the splash redirect below applies to it
            // too.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // When this extra is present, the splash activity is started before this one finishes, so
        // going back leads there instead of only closing this screen.
        if (intent.hasExtra("launched_from_background")) {
            startActivity(Intent(this, SplashActivity::class.java))
        }

        super.onBackPressed()
    }

    override fun hideErrorView() {
        gone(binding.errorView)
    }
}
