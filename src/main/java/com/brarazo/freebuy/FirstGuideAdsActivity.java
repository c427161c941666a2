/*
 * Loads the "splash_url" page in a WebView with JavaScript turned on and a custom client. It
 * leaves for MainActivity in a new, cleared task when the back layout is tapped or when a key
 * press finds no WebView history.
 */
package com.brarazo.freebuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class FirstGuideAdsActivity extends Activity implements
		View.OnClickListener {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide_ads);

		webView = (WebView) findViewById(R.id.guide_ads_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		Intent intent = getIntent();
		String url = intent.getStringExtra("splash_url");
		webView.loadUrl(url);
		webView.setWebViewClient(new GuideWebViewClient(this));

		LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// keyCode is not checked, so any key press takes one of these two paths; both return
		// false.
		if (webView.canGoBack())
			webView.goBack();
		else {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
		}
		return false;
	}

	@Override public void onClick(View v) {
		// Clearing the task leaves MainActivity as the only activity in it.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
}
