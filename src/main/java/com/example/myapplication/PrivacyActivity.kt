/*
 * Shows the privacy page in a WebView with JavaScript on, keeps every link inside that WebView,
 * ignores the back button, and tears the WebView down before the activity is destroyed.
 */
package com.example.myapplication

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivityPrivacyBinding

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {
    override fun init() {

    }
    /**
     * There is no call to super, so back presses leave the screen open.
     */
    override fun onBackPressed() {
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onDestroy() {
        // The WebView is blanked and detached from its parent before destroy, so destroy runs on a
        // view no longer in the hierarchy.
        mBinding.webview.loadUrl("about:blank")
        val parent = mBinding.webview.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(mBinding.webview)
        }
        mBinding.webview.stopLoading()
        val webSettings = mBinding.webview.settings
        webSettings.javaScriptEnabled = false
        mBinding.webview.clearHistory()
        mBinding.webview.clearCache(true)
        mBinding.webview.removeAllViewsInLayout()
        mBinding.webview.removeAllViews()
        mBinding.webview.webChromeClient = null
        mBinding.webview.destroy()
        super.onDestroy()
    }

    override fun setClick() {

        val webSettings = mBinding.webview.settings
        webSettings.javaScriptEnabled = true

        mBinding.webview.loadUrl("https://app.example/privacy")
        mBinding.webview.webViewClient = PrivacyWebViewClient()
    }

    class PrivacyWebViewClient : WebViewClient() {
        /**
         * Returning true for every URL stops the system from handling the link; non-null URLs are
         * loaded here in the same view.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url != null) {
                view.loadUrl(url)
            }
            return true
        }
    }
}
