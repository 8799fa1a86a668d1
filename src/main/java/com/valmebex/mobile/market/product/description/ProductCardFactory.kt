/*
 * A list row that shows an item's caption and renders its HTML description inside a WebView. The
 * companion's create inflates the binding, and init configures the WebView once per holder. bind
 * then runs on every reuse, so it resets whatever a previous item may have left behind.
 * Shipping-policy items collapse and expand through their caption, and the listener is told the
 * row's position after each flip. Every link tapped in the page goes to linkHandler instead of
 * loading in the WebView.
 */
package com.valmebex.mobile.market.product.description

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.ui.binding.WebCardBinding
import com.valmebex.mobile.market.product.description.ProductDetailAdapter.DetailViewHolder
import com.valmebex.mobile.market.product.description.ProductDetailAdapter.ItemVM
import com.valmebex.mobile.market.product.description.ProductDetailAdapter.ProductDetailListener

@SuppressLint("SetJavaScriptEnabled")
class ProductCardFactory(
        linkHandler: (String) -> Unit,
        private val itemBinding: WebCardBinding,
        private val listener: ProductDetailListener?
) : DetailViewHolder(itemBinding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, linkHandler: (String) -> Unit, listener: ProductDetailListener?): ProductCardFactory {
            val inflater = LayoutInflater.from(parent.context)
            return ProductCardFactory(
                    linkHandler,
                    WebCardBinding.inflate(inflater, parent, false),
                    listener
            )
        }

        // Turns absolute in-page anchors on the store host into relative ones
        private fun rewriteAnchors(html: String) = html.replace("href=\"https://market.example/#", "href=\"")
                .replace("href='https://market.example/#", "href='")
    }

    /**
     * Returning true for every URL keeps the WebView on the loaded description and passes the
     * tapped URL out. A null URL reaches linkHandler as an empty string.
     */
    private class LinkWebViewClient(private val linkHandler: (String) -> Unit) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?) =
                true.also { linkHandler(url ?: "") }
    }

    init {
        with(itemBinding.webView) {
            webChromeClient = WebChromeClient()
            // The initial scale is a percentage, so density 2.0 gives 200, which renders page
            // pixels at the device's density.
            setInitialScale((100 * itemView.resources.displayMetrics.density).toInt())
            webViewClient = LinkWebViewClient(linkHandler)

            with(settings) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    // Lets the page load http resources from the https base in compatibility mode.
                    // The check skips this on versions before Lollipop.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                builtInZoomControls = false
                displayZoomControls = false
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
            }
        }
    }

    override fun bind(item: ItemVM) {
        with (itemBinding) {
            // Clears the caption first so a null title does not leave a recycled row's old text.
            captionText.setText(null)
            item.title?.let { captionText.setText(it) }

            // The arrow image exists only for shipping-policy items, and its selected state
            // mirrors isExpanded.
            imageView.setVisible(item.isShippingPolicy)
            if (item.isShippingPolicy) {
                if (item.isExpanded)
                    webView.visible()
                else
                    webView.gone()
                imageView.isSelected = item.isExpanded
                // Flips the flag on the item itself and reports adapterPosition, so the listener
                // can rebind this row with the new visibility.
                captionText.setOnClickListener {
                    item.isExpanded = !item.isExpanded
                    listener?.onSectionSelected(adapterPosition)
                }
            } else {
                // Non-policy descriptions are always shown. Removing the click listener stops a
                // recycled policy row from keeping its toggle.
                webView.visible()
                captionText.setOnClickListener(null)
            }

            item.description?.takeIf { it.isNotBlank() }?.let { description ->
                val html = """
                <html>
                <head>
                    <meta charset="utf-8">
                    <style>
                        img {
                            display: inline;
                            height: auto;
                            max-width: 100%;
                        }
                        iframe {
                            display: inline;
                            position: relative;
                            max-width: 100%;
                        }
                    </style>
                </head>
                <body>
                ${rewriteAnchors(description)}
                </body>
                </html>

            """.trimIndent()

                // The base URL makes relative hrefs and resources in the description resolve
                // against the store host.
                webView.loadDataWithBaseURL("https://market.example/", html, "text/html", "utf-8", null)
            }
        }
    }

}
