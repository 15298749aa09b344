/*
 * Keeps every link clicked inside a WebView loading in that same WebView instead of handing it to
 * another app.
 */
package com.jalsaria.guide.rublux.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        /* 别忘了把url加载到当前主webview中 */
        webView.loadUrl(url);
        /* True表示在当前的webview中显示url */
        return true;
    }
}
