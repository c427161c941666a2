/*
 * Decides which page the fragment's WebView loads once the promotion request returns. A server
 * code of "2000" loads the URL carried in extra1. Any other code, and any request failure, loads
 * the same fixed cheap-items page, so the view is never left blank.
 */
package com.brarazo.freebuy.task;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;

class CheapUrlCallback implements BaseApi.ResultCallback<ServerResultBean> {
    final WebViewFragment fragment;

    CheapUrlCallback(WebViewFragment newFragment) {
        super();
        fragment = newFragment;
    }

    @Override
    public void onSuccess(final ServerResultBean result) {
        if (result.getCode().equals("2000")) {
            fragment.webView.loadUrl(result.getExtra1());
        } else {
            fragment.webView.loadUrl("http://temai.taobao.com/cheap.htm?pt=1&pid=YOUR_PID");
        }
    }

    @Override
    public void onFailure(final String error) {
        fragment.webView.loadUrl("http://temai.taobao.com/cheap.htm?pt=1&pid=YOUR_PID");
    }
}
