package com.qualaro.robin.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the address in the "html" extra in a WebView. "hide_titlebar" hides the action bar and
 * "progresswheel_enabled" shows a progress wheel while the page loads.
 */
class HTMLActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        if (intent.getBooleanExtra("hide_titlebar", false)) {
            supportActionBar?.hide()
        }
        val wheelEnabled = intent.getBooleanExtra("progresswheel_enabled", false)
        val webView = WebView(this)
        val progressWheel = ProgressBar(this).apply { visibility = View.GONE }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (wheelEnabled) progressWheel.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressWheel.visibility = View.GONE
            }
        }
        setContentView(FrameLayout(this).apply {
            addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(progressWheel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        intent.getStringExtra("html")?.let { webView.loadUrl(it) }
    }
}
