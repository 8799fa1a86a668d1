/*
 * Fetches one news item and turns it into a full HTML page for NewsDetailsView. loadNews resets
 * the screen, picks the slug or id endpoint, and subscribes on the IO scheduler with results
 * delivered on the main thread. On success the bundled HTML template asset is filled in and shown.
 * On failure an IOException maps to the no-internet message and any other error to the generic
 * one. All view calls go through a nullable view, so a result that arrives while no view is
 * attached changes nothing on screen.
 */
package com.valmebex.mobile.activity.news

import android.content.Context
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.bitmap.DateFormatter
import com.valmebex.mobile.model.News
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class NewsDetailsPresenter(
    private val context: Context,
    private val valmebexApi: ApiService
) : BasePresenter<NewsDetailsView>() {

    private val templateFileName = "news_template.html"
    private val titlePlaceholder = "{{title}}"
    private val pubDatePlaceholder = "{{pub_date}}"
    private val contentPlaceholder = "{{content}}"

    fun loadNews(newsId: Long, slug: String) {
        // Hiding the error view here clears the message left by a failed attempt when the user
        // retries; the web view stays hidden until a load succeeds.
        view?.showProgress()
        view?.hideWebView()
        view?.hideErrorView()

        // A slug with any non-whitespace character wins; an empty or blank slug such as "  "
        // selects the id endpoint.
        val source = if (slug.isNotBlank()) {
            valmebexApi.getNewsBySlug(slug)
        } else {
            valmebexApi.getNewsById(newsId)
        }

        source
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onNewsLoaded(it) },
                { onNewsError(it) }
            )
    }

    private fun onNewsLoaded(news: News) {
        view?.showContent(buildHtml(news))
        view?.showWebView()
        view?.hideProgress()
    }

    private fun onNewsError(e: Throwable) {
        view?.hideProgress()
        if (e is IOException) {
            view?.showNoInternet()
        } else {
            view?.showUnknownError()
        }
    }

    private fun readAsset(fileName: String): String {
        val reader = BufferedReader(InputStreamReader(context.assets.open(fileName)))
        val stringBuilder = StringBuilder()

        var line = reader.readLine()
        while (line != null) {
            // Each line gets a trailing "\n", so a non-empty result always ends in a newline and
            // line endings come out as "\n".
            stringBuilder.append(line).append("\n")
            line = reader.readLine()
        }

        reader.close()
        return stringBuilder.toString()
    }

    private fun buildHtml(news: News): String {
        // The template is read again on every build. Placeholders match ignoring case, and a null
        // title, date or description becomes empty text.
        return readAsset(templateFileName)
            .replace(titlePlaceholder, news.title.orEmpty(), true)
            .replace(pubDatePlaceholder, DateFormatter.formatDateTime(news.pubDate).orEmpty(), true)
            .replace(contentPlaceholder, news.description.orEmpty(), true)
    }
}
