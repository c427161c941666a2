/*
 * Keeps links tapped inside the guide page's WebView loading in that same WebView rather than
 * handing them to another app.
 */
package com.brarazo.freebuy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuideWebViewClient extends WebViewClient {

    final FirstGuideAdsActivity activity;

    GuideWebViewClient(FirstGuideAdsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }
}
