/*
 * Web page screen. SJBaseActivity calls initView before initData, so the back button is wired
 * before the title and the page are read from the intent extras. A missing title leaves the title
 * blank, and a missing URL loads an empty string.
 */
package com.xt.calendar.frosts.ui.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil

/** Shows the page of EXTRA_URL under the title EXTRA_TITLE; links stay in this screen. */
class SJWebActivity : SJBaseActivity() {
    /**
     * Extra keys that callers such as SJWebHelper put on the intent.
     */
    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }

    override fun setLayoutId() = R.layout.activity_sj_web

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        val webView = findViewById<WebView>(R.id.web_view)
        // Without a client set, tapping a link would hand it to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
