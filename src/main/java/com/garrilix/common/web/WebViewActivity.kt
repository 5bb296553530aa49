package com.garrilix.common.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R

/**
 * Shows a web page: extras "Url" (the page), "Title" (the bar's title) and "isShowClose" (whether
 * the close button shows). Back goes back in the page's history first.
 */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("Title")
        findViewById<View>(R.id.tv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_close).apply {
            visibility = if (intent.getBooleanExtra("isShowClose", true)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
