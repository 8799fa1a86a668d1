/*
 * Hosts a WebView for the member page and ties it to HanpassPresenter in both directions. A file
 * input on the page goes through onShowFileChooser, a storage permission check and a
 * PickImageDialog. The presenter's saved file URI then returns to the page through the stored
 * ValueCallback, while every cancel, denial or error path answers that callback with null. After
 * each page load the inner page client reports the path to the presenter, fills and locks the
 * phone field, and hides the partner code section. It also rewires market buttons to a JavaScript
 * bridge that calls Navigator.openHanpass and finishes the activity.
 */
package com.valmebex.mobile.activity.hanpass

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog

import app.intent.isPermissionGranted
import app.types.isTrue
import app.view.gone
import app.view.visible

import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.listeners.IPickResult

import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.BrowserBinding
import com.valmebex.mobile.util.Navigator
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

class HanpassWebActivity : BaseActivity<HanpassView, HanpassPresenter>(), HanpassView, IPickResult {

    /**
     * Stays null when createWebView fails, so every use goes through a safe call.
     */
    private var webView: WebView? = null
    /**
     * Holds at most one pending chooser request. Each path that answers it sets it back to null,
     * so the page gets exactly one reply.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * A Lazy provider, so the presenter is built only when createPresenter asks for it.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<HanpassPresenter>

    private lateinit var binding: BrowserBinding
    private lateinit var permissionSnackBar: Snackbar
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Empty until the presenter calls setPhone; its value is written into the page after each
     * load.
     */
    private var phone = ""

    override fun createPresenter(): HanpassPresenter = presenterProvider.get()

    override fun injectDependencies() {
        appInstance.presenterComponent.injectHanpassWebActivity(this)
    }

    override fun setPhone(phone: String) {
        this.phone = phone
    }

    override fun loadUrl(url: String) {
        // The progress bar is shown only when a WebView exists; onPageFinished in
        // HanpassPageClient hides it again.
        if (webView != null) {
            binding.progressBar.visible()
        }
        webView?.loadUrl(url)
    }

    override fun onImageSelected(uri: Uri) {
        // The page gets the single saved URI. The callback is then dropped so a later cancel
        // cannot answer it a second time.
        filePathCallback?.onReceiveValue(arrayOf(uri))
        filePathCallback = null
    }

    override fun openMarket() {
        Navigator.openHanpass(this)
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On N and above, a throwaway WebView is built and destroyed before super.onCreate to
        // check that WebView can be created. If that throws, finish is called, but onCreate still
        // continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                WebView(this).destroy()
            } catch (ignored: Exception) {
                finish()
            }
        }
        super.onCreate(savedInstanceState)
        binding = BrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
        }
        showBackButton()

        // The also block runs only when createWebView returned a WebView. When it returns null the
        // container stays empty and no clients or bridge are set.
        webView = createWebView()?.also {
            binding.webContainer.addView(it)

            it.webViewClient = HanpassPageClient()
            it.webChromeClient = object : WebChromeClient() {
                // Returning true tells WebView this activity owns the callback. The callback must
                // later get either a URI array or null.
                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                    this@HanpassWebActivity.filePathCallback = filePathCallback
                    openImagePicker()
                    return true
                }
            }

            // The object is exposed to page scripts as OnClickMoveMarket, the name the second
            // injected script calls.
            it.addJavascriptInterface(object {
                @JavascriptInterface
                fun openHanpassApp() {
                    presenter.onMarketButtonClick()
                }
            }, "OnClickMoveMarket")

            // Scale is a percentage: at density 2.0 this is 100 * 2.0 = 200.
            it.setInitialScale((100 * resources.displayMetrics.density).toInt())
            it.settings.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
            }
        }

        // The first load happens before login completes; onLoginSuccess loads the same URL again.
        presenter.loadInitialUrl()

        requireLogin()

        permissionSnackBar = Snackbar.make(binding.toolbar.toolbar, R.string.storage_permission_unavailable, Snackbar.LENGTH_LONG)
        // The launcher is registered during onCreate, before the activity starts, as the Activity
        // Result API requires. Its result goes to onPermissionResult.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView history and reaches the activity only when no earlier
            // page remains.
            if (webView?.canGoBack().isTrue) {
                webView?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPickResult(result: PickResult?) {
        // Every branch that does not call processImage clears the callback, so the page is never
        // left waiting for a file.
        if (result == null) {
            clearFilePathCallback()
        } else {
            if (result.getError() != null) {
                clearFilePathCallback()
                // A null error message shows an empty toast text.
                showToast(result.getError()?.message ?: "")
            } else {
                // Both values must be present; only getUri() is used as the image URI.
                if (result.getUri() != null && result.getBitmap() != null) {
                    presenter.processImage(result.getUri()!!)

                } else {
                    clearFilePathCallback()
                }
            }
        }
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        // The URL is loaded again so the page opens in the logged-in state.
        presenter.loadInitialUrl()
    }

    override fun createView(): HanpassView = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result from any started activity answers the pending chooser with null.
        if (resultCode == Activity.RESULT_CANCELED) {
            clearFilePathCallback()
        }
    }

    private fun createWebView(): WebView? {
        // On API 17 and later, a failed WebView(this) is retried with a context built from an
        // empty Configuration. Any failure in the end yields null.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    WebView(this)
                } catch (ignored: Exception) {
                    WebView(createConfigurationContext(Configuration()))
                }
            } else {
                WebView(this)
            }
        } catch (ignored: Exception) {
            null
        }
    }

    private fun openImagePicker() {
        // When the permission is missing, a request is launched; its answer comes back through
        // onPermissionResult.
        if (!isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        } else {
            showImagePickerDialog()
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Granted permission re-enters openImagePicker, which now reaches showImagePickerDialog.
            openImagePicker()
        } else {
            // A denial answers the chooser with null. The snackbar is shown only if it is not
            // already on screen.
            clearFilePathCallback()
            if (!permissionSnackBar.isShown) {
                permissionSnackBar.show()
            }
        }
    }

    private fun showImagePickerDialog() {
        val builder = PickSetup()
        // The maximum size of 1080 matches the bounds the presenter passes to its bitmap loader.
        builder.setMaxSize(1080)
        builder.setTitle(getString(R.string.picker_choose))
        builder.setCameraButtonText(getString(R.string.picker_camera))
        builder.setGalleryButtonText(getString(R.string.picker_gallery))
        builder.setCancelText(getString(R.string.cancel))
        builder.setProgressText(getString(R.string.picker_loading))
        val dialog = PickImageDialog.build(builder)
        // The dialog cannot be dismissed by touch, so leaving without a pick goes through the
        // cancel action, which clears the callback. A pick comes back through onPickResult.
        dialog.setCancelable(false)
        dialog.setOnPickCancel {
                clearFilePathCallback()
            }
            .show(supportFragmentManager)
    }

    private fun clearFilePathCallback() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    /**
     * This is an inner class, so it can reach binding, presenter and phone.
     */
    private inner class HanpassPageClient() : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            binding.progressBar.gone()

            // For a path "/member/join;jsessionid=A1" the last segment is "join;jsessionid=A1",
            // which saveSession trims to "join". A null URL parses as an empty string, which has
            // no segments, so nothing is sent.
            Uri.parse(url ?: "").pathSegments?.lastOrNull()?.let {
                presenter.saveSession(it)
            }

            // Escaped so the phone value cannot break out of the JS string literal
            val escapedPhone = phone.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")

            // Runs after every page load. Its instanceof checks make it do nothing on pages
            // without the phoneNumber or partnerCode inputs. The partner code input's nearest
            // enclosing section is hidden along with it.
            view?.loadUrl(
                """
                javascript:(function(){
                    var phoneInputEl = document.querySelector("input[name=phoneNumber]");
                    if (phoneInputEl instanceof HTMLInputElement) {
                        phoneInputEl.value = "$escapedPhone";
                        phoneInputEl.disabled = true;
                    }

                    var partnerCodeInputEl = document.querySelector("input[name=partnerCode]");
                    if (partnerCodeInputEl instanceof HTMLElement) {
                        partnerCodeInputEl.style.display = 'none';
                        var secEl = partnerCodeInputEl.closest("section");
                        if (secEl instanceof HTMLElement) {
                            secEl.style.display = 'none';
                        }
                    }
                })()
            """
            )

            // The script passes querySelectorAll's NodeList to addInterface, which recurses into
            // each element. Only buttons whose onclick is exactly "moveMarket();" are matched.
            // Their onclick is replaced with a call to the OnClickMoveMarket bridge.
            view?.loadUrl(
                """
                        javascript: (function() {
                          function addInterface(element) {
                            if (element instanceof HTMLElement) {
                              if (element.hasAttribute("onClick")) {
                                element.setAttribute('onClick', 'OnClickMoveMarket.openHanpassApp();');
                              }
                            } else if (element instanceof HTMLCollection || element instanceof NodeList) {
                              var i;
                              for (i = 0; i < element.length; i++) {
                                addInterface(element[i]);
                              }
                            }
                          }
                          addInterface(document.querySelectorAll("button[onclick='moveMarket();']"));
                        })()
                    """
            )
        }
    }
}
