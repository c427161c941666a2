/*
 * Keeps link navigation inside the fragment's own WebView. Each URL the page tries to open is
 * loaded back into the same view instead of being handed to another app.
 */
package com.brarazo.freebuy.task;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
    final WebViewFragment webViewFragment;

    LinkWebViewClient(WebViewFragment newFragment) {
        super();
        webViewFragment = newFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }
}
