/*
 * Shows a paged, endlessly scrolling news list and acts as the view for NewsListPresenter.
 * onCreate requests the first page, attaches a single-column grid to NewsListAdapter, and adds a
 * scroll listener that asks for the next page when the visible range nears the end. The presenter
 * itself ignores requests while a load is running or after the last page. Loaded pages are
 * appended through showNews. Tapping an item opens NewsDetailsActivity with only its id, and
 * tapping the error view shows progress and retries the next page.
 */
package com.valmebex.mobile.activity.news

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.NewsListBinding
import com.valmebex.mobile.model.News
import javax.inject.Inject

class NewsListActivity :
    BaseActivity<NewsListView, NewsListPresenter>(), NewsListView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<NewsListPresenter>

    private lateinit var binding: NewsListBinding

    private var layoutManager: RecyclerView.LayoutManager? = null
    private val adapter = NewsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NewsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        showBackButton()
        title = getString(R.string.news)

        // The result is delivered later on the main thread, so the RecyclerView is already set up
        // below by the time showNews runs.
        presenter.loadNextPage()

        // A span count of 1 gives one column. The scroll listener casts the layout manager to
        // GridLayoutManager, so it has to stay a grid.
        binding.newListRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.newListRecyclerView.adapter = adapter
        layoutManager = binding.newListRecyclerView.layoutManager

        binding.newListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition =
                    (binding.newListRecyclerView.layoutManager!!).childCount
                val totalItemCount = (binding.newListRecyclerView.layoutManager!!).itemCount
                // Adds the first visible position to the child count to estimate the last
                // position on screen.
                val lastItemPosition = firstVisibleItemPosition +
                        (binding.newListRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                // Example: 4 children on screen with the first visible at position 5 gives 9, and
                // with 11 items in total 9 >= 9 triggers a load, so loading starts within two
                // items of the end. Repeated triggers during one scroll are absorbed by the
                // presenter's loading flag.
                if (lastItemPosition >= totalItemCount - 2) {
                    presenter.loadNextPage()
                }
            }
        })

        binding.errorView.setOnClickListener { onRetryClicked(it) }

        adapter.setOnNewsClickListener(object : NewsListAdapter.OnNewsClickListener {
            override fun onNewsClicked(news: News) {
                val intent = Intent(this@NewsListActivity, NewsDetailsActivity::class.java)
                // No slug is passed, so the details screen loads by id.
                intent.putExtra("news_id", news.id)
                startActivity(intent)
            }
        })
    }

    private fun onRetryClicked(view: View) {
        // Progress is shown again here because the presenter's error path hid it.
        showProgress()
        presenter.loadNextPage()
    }

    override fun showUnknownError() {
        visible(binding.errorView)
        binding.errorView.setText(R.string.unknown_error_occurred_try_later)
    }

    fun showProgress() {
        visible(binding.progressView)
    }

    override fun hideProgress() {
        gone(binding.progressView)
    }

    override fun showNews(news: List<News>) {
        // Appends the page; earlier pages stay in the adapter.
        adapter.addItems(news)
    }

    override fun showNoInternet() {
        visible(binding.errorView)
        binding.errorView.setText(R.string.no_internet)
    }

    override fun showList() {
        visible(binding.newListRecyclerView)
    }

    override fun hideErrorView() {
        gone(binding.errorView)
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectNewsListActivity(this)
    }

    override fun createPresenter(): NewsListPresenter {
        return presenterProvider.get()
    }

    override fun createView(): NewsListView {
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up simply closes this screen.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
