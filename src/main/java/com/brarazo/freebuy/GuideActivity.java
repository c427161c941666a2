/*
 * Posts jumpRunnable to a handler one second after create and removes it on destroy so it cannot
 * run once the activity is gone.
 */
package com.brarazo.freebuy;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends BaseActivity {
	Handler handler;
	private int unusedFlag = 0;
	/**
	 * Milliseconds before jumpRunnable runs.
	 */
	private int delayMillis = 1000;

	private void initContentView() {
		handler = new Handler();
		handler.postDelayed(jumpRunnable, delayMillis);
    MobclickAgent.updateOnlineConfig(this);
	}

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_guide;
  }

	Runnable jumpRunnable = new GuideJumpTask(this);

  @Override
  public void onClick(View v) {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if (handler != null)
			handler.removeCallbacks(jumpRunnable);
	}
}
