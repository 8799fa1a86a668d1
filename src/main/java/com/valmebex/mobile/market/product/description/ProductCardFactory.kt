package com.valmebex.mobile.market.product.description

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.android.ktx.view.gone
import app.util.android.ktx.view.setVisible
import app.util.android.ktx.view.visible
import com.valmebex.mobile.ui.binding.WebCardBinding
import com.valmebex.mobile.market.product.description.ProductDescriptionAdapter.DetailItem
import com.valmebex.mobile.market.product.description.ProductDescriptionAdapter.DetailViewHolder
import com.valmebex.mobile.market.product.description.ProductDescriptionAdapter.ProductDetailListener

@SuppressLint("SetJavaScriptEnabled")
class ProductCardFactory(
        linkHandler: (String) -> Unit,
        private val itemBinding: WebCardBinding,
        private val listener: ProductDetailListener?
) : DetailViewHolder(itemBinding.root) {

    companion object {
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

    private class LinkWebViewClient(private val linkHandler: (String) -> Unit) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?) =
                true.also { linkHandler(url ?: "") }
    }

    init {
        with(itemBinding.descriptionView) {
            webChromeClient = WebChromeClient()
            setInitialScale((100 * itemView.resources.displayMetrics.density).toInt())
            webViewClient = LinkWebViewClient(linkHandler)

            with(settings) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                builtInZoomControls = false
                displayZoomControls = false
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
            }
        }
    }

    override fun bind(item: DetailItem) {
        with (itemBinding) {
            captionText.setText(null)
            item.title?.let { captionText.setText(it) }

            btnExpand.setVisible(item.isShippingPolicy)
            if (item.isShippingPolicy) {
                if (item.isExpanded)
                    descriptionView.visible()
                else
                    descriptionView.gone()
                btnExpand.isSelected = item.isExpanded
                captionText.setOnClickListener {
                    item.isExpanded = !item.isExpanded
                    listener?.onSectionSelected(adapterPosition)
                }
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

                descriptionView.loadDataWithBaseURL("https://market.example/", html, "text/html", "utf-8", null)
            }
        }
    }

}
