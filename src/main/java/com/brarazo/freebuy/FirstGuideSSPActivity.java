/*
 * Shows one of three splash ads in the adsRl container, picked at random on create, and moves to
 * MainActivity once an ad completes. canJump is shared between the ad completion path and the
 * pause and resume callbacks, which holds off the jump while the activity is paused. The page dot
 * and scroll state methods follow the same guide logic as FirstGuideActivity.
 */
package com.brarazo.freebuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.common.AppSettings;

import java.util.List;
import java.util.Random;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SplashView;
import net.youmi.android.spot.SpotDialogListener;
import net.youmi.android.spot.SpotManager;

public class FirstGuideSSPActivity extends BaseActivity
		implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private List<View> guideViews;
	private ImageView[] dots;
	private int currentPage;
	AppSettings config;
	boolean pageSettled;

  /**
   * Set by onResume and by a first onAdCompleted call, and cleared by onPause.
   */
  public boolean canJump = false;

  private SpotDialogListener spotListener =
      new GuideSpotDialogListener(this);
  private SplashAdListener baiduAdListener =
      new GuideBaiduSplashListener(this);
  private SplashADListener tencentAdListener =
      new GuideGdtSplashListener(this);

  private void initContentView() {
    // nextFloat gives a value in [0, 1). Below 0.4 picks the first ad, from 0.4 up to 0.85 the
    // second, and above 0.85 the third; for example r = 0.5 builds the SplashView ad.
    float r = new Random().nextFloat();
    if (r>=0 && r<0.4) {
      final RelativeLayout adsRl = (RelativeLayout) findViewById(R.id.adsRl);
      new SplashAd(this, adsRl, baiduAdListener, "YOUR_BAIDU_AD_PLACE_ID", true);
    } else if (r >= 0.4 && r < 0.85) {
      SplashView splashView = new SplashView(this, null); // 实例化开屏视图对象
      View adsView = splashView.getSplashView();// 获取开屏View
      splashView.setIntent(new Intent(this, MainActivity.class));// 设置开屏成功后跳转的activity
      ((RelativeLayout) findViewById(R.id.adsRl)).addView(adsView, new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));// 添加开屏View到布局容器中
      // 以过渡界面的形式显示开屏广告
      SpotManager.getInstance(this).showSplashSpotAds(this, splashView, spotListener);
    } else if (r > 0.85) {
      // 创建广点通开屏广告
      final RelativeLayout adsRl = (RelativeLayout) findViewById(R.id.adsRl);
      new SplashAD(this, adsRl, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", tencentAdListener);
    }
  }

  /**
   * 第二次调用时返回首页
   */
    final void onAdCompleted() {
    // Example: when an ad completes while the screen is showing, canJump is already true from
    // onResume, so goToMain runs at once. If the activity was paused, canJump is false, so this
    // call only sets it, and the next onResume calls back in and jumps.
    Log.d("test", "this.hasWindowFocus():" + hasWindowFocus());
    if (canJump) {
      goToMain();
    } else {
      canJump = true;
    }
  }

  /**
   * 返回首页
   */
    final void goToMain() {
    startActivity(new Intent(this, MainActivity.class));
    // Finishing keeps the splash screen out of the back stack.
    finish();
  }

	private void selectDot(int position) {
		if (position < 0 || position > guideViews.size() - 1 || currentPage == position)
			return;
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);

		currentPage = position;

	}

	@Override public int getContentLayoutId() {
		return R.layout.activity_ssp;
	}

	@Override public void onPageSelected(int position) {
		selectDot(position);
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override public void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !pageSettled) {
					config.setFirstIn();
          startActivity(new Intent(this, MainActivity.class));
          finish();
				}
				pageSettled = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				pageSettled = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				pageSettled = true;
				break;
		}
	}

	@Override public void onClick(View v) {
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    AdManager.getInstance(getApplicationContext()).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
		config = AppSettings.getInstance(this);
    MobclickAgent.updateOnlineConfig(this);
    initContentView();
	}

  @Override public void onPause() {
    super.onPause();
    // Stops an ad completion from jumping straight to MainActivity while another screen is in
    // front.
    canJump = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A completion that arrived while paused left canJump true, so it is acted on here; a plain
    // resume finds it false and only sets it.
    if (canJump) {
      onAdCompleted();
    }
    canJump = true;
  }

}
