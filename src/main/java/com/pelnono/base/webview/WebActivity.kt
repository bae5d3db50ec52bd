package com.pelnono.base.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * A web page in the app: the url under "url", the title (when given) under "title". With
 * "javascript" true the page may run scripts.
 */
class WebActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_web_view

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        intent.getStringExtra("title")?.takeIf { it.isNotEmpty() }?.let { setHeadTitle(it) }
        val webView = findViewById<WebView>(R.id.web_view_content)
        webView.settings.javaScriptEnabled = intent.getBooleanExtra("javascript", false)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: return)
    }

    companion object {
        fun start(context: Context, url: String, javascript: Boolean) {
            startActivity(context, "", url, 0, javascript)
        }

        /** type is kept with the page for the screens that tell page kinds apart. */
        fun startActivity(context: Context, title: String, url: String, type: Int, javascript: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra("type", type)
                .putExtra("javascript", javascript)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
