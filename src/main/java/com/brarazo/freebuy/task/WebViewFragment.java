/*
 * Hosts one WebView that the fragment creates once and reuses across view recreation. Each time
 * the view is created it asks UserApi for the promotion URL, and CheapUrlCallback then loads
 * either that URL or the fallback page. LinkWebViewClient keeps followed links in the same view.
 * The back and browser methods act on this view, so they need onCreateView to have run first.
 */
package com.brarazo.freebuy.task;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brarazo.freebuy.api2.UserApi;

/**
 * Fragment that shows a web page in its own WebView.
 */
public class WebViewFragment extends Fragment {

    /**
     * Written by CheapUrlCallback when the promotion result arrives. Null until the first
     * onCreateView.
     */
    WebView webView;

    public void openInBrowser() {
        // Opens whatever page the view is showing now in an external app that handles ACTION_VIEW.
        Uri url = Uri.parse(webView.getUrl());
        startActivity(new Intent(Intent.ACTION_VIEW, url));
    }

    public WebViewFragment() {
    }

    public Boolean canGoBack(){
        return webView.canGoBack();
    }
    public void goBack(){
        webView.goBack();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created only on first use, so page history survives the fragment's view
        // being recreated.
        if (webView == null) {
            webView = new WebView(getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new LinkWebViewClient(WebViewFragment.this));
        }
        // The promotion is requested each time the view is created, and its result reloads the
        // page in the reused view.
        UserApi.getInstance(getActivity()).loadPromotion(new CheapUrlCallback(this));
        return webView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
