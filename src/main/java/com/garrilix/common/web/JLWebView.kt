package com.garrilix.common.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web view for the app's own pages: scripts on, links opened in place; no address loads nothing. */
class JLWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
    }

    override fun loadUrl(url: String?) {
        if (!url.isNullOrEmpty()) super.loadUrl(url)
    }
}
