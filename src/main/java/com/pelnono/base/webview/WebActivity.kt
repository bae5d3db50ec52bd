/*
 * Carries a page's URL, title, title mode and toolbar colour through Intent extras: the
 * companion's start methods put them in, and initView reads them back, sets up the WebView and
 * loads the URL last. The chrome client drives the progress bar and, when useWebTitle is on,
 * replaces the toolbar title with each title the page reports. Back first walks the WebView's own
 * page history, and onDestroy destroys the WebView before the base screen's teardown runs.
 */
package com.pelnono.base.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityWebBinding
import com.pelnono.base.ui.BaseBindActivity

/**
 * A web page in the app under the common toolbar, with a loading bar. The toolbar shows the given
 * title, or the page's own title when asked to (useWebTitle); a colour sets the toolbar background.
 */
class WebActivity : BaseBindActivity<ActivityWebBinding>() {
    /**
     * Set from the Intent in initView and read later by the chrome client's onReceivedTitle, once
     * for each title the page reports.
     */
    private var useWebTitle = false

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun supportNewMessageAlert(): Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A null or empty title leaves the toolbar title as the base screen set it; the
        // three-argument start passes "" for exactly this.
        val title = intent.getStringExtra(EXTRA_TITLE)
        useWebTitle = intent.getBooleanExtra(EXTRA_USE_WEB_TITLE, false)
        if (!title.isNullOrEmpty()) setHeadTitle(title)
        // 0 means no colour: it is the default and what the three-argument start passes, so the
        // toolbar keeps its own background; any other value is resolved as a colour resource.
        val color = intent.getIntExtra(EXTRA_BG_COLOR, 0)
        if (color != 0) toolbar?.setHeadBgColor(ContextCompat.getColor(this, color))
        b.webView.settings.javaScriptEnabled = true
        b.webView.settings.domStorageEnabled = true
        // With a WebViewClient set, links the page opens load in this WebView rather than being
        // handed to another app.
        b.webView.webViewClient = WebViewClient()
        b.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                b.webProgress.progress = newProgress
                // For example, progress 40 shows the bar at 40 and 100 hides it; the next load
                // starts below 100 and shows the bar again.
                b.webProgress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // Empty titles are skipped, so the title from the Intent stays until the page
                // names itself.
                if (useWebTitle && !title.isNullOrEmpty()) setHeadTitle(title)
            }
        }
        // Loaded only after both clients are set, so progress and title callbacks from the first
        // load are not missed; without a URL extra nothing loads.
        intent.getStringExtra(EXTRA_URL)?.let { b.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Goes back one page while the WebView has history, and closes the screen only once none
        // is left.
        if (b.webView.canGoBack()) b.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        b.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_USE_WEB_TITLE = "extra_use_web_title"
        const val EXTRA_BG_COLOR = "extra_bg_color"

        @JvmStatic
        fun start(context: Context, url: String, useWebTitle: Boolean) =
            startActivity(context, "", url, 0, useWebTitle)

        /**
         * The same start with useWebTitle before bgColor; it reorders them for startActivity.
         */
        @JvmStatic
        fun start(context: Context, title: String?, url: String, useWebTitle: Boolean, @ColorRes bgColor: Int) =
            startActivity(context, title, url, bgColor, useWebTitle)

        @JvmStatic
        fun startActivity(context: Context, title: String?, url: String, @ColorRes bgColor: Int, useWebTitle: Boolean) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_USE_WEB_TITLE, useWebTitle)
                putExtra(EXTRA_BG_COLOR, bgColor)
                // Android requires a new task when an activity is started from a context that is
                // not an activity, such as the application.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
