/*
 * Shows either a five-page swipe guide with page dots or a timed splash screen, chosen by
 * AppSettings.isFirstIn. When that returns false, the guide pages are built, and a drag past the
 * last page calls setFirstIn and opens MainActivity. When it returns true, a downloaded splash
 * image is shown if a file name for it is stored, and skipRunnable is posted to run three seconds
 * later. Tapping that image when a URL is stored cancels the runnable and opens
 * FirstGuideAdsActivity in a cleared task. Both paths start SplashDownloader with the files
 * directory path.
 */
package com.brarazo.freebuy;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.adapter.GuidePagerAdapter;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.common.PreferenceStore;
import com.brarazo.freebuy.server.SplashDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseActivity
		implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private GuidePagerAdapter guidePagerAdapter;
	private List<View> guideViews;
	/**
	 * One dot per guide page, taken from the children of R.id.ll; the disabled dot marks the
	 * current page.
	 */
	private ImageView[] dots;
	private int currentPage;
	private int unusedFlag = 0;
	/**
	 * Delay in milliseconds before skipRunnable runs on the splash path.
	 */
	private int splashDelayMillis = 3000;
	Handler handler;
	AppSettings config;
	/**
	 * False while the user drags and true once the pager settles or goes idle;
	 * onPageScrollStateChanged uses it to tell a drag that did not change page apart from a normal
	 * page change.
	 */
	boolean pageSettled;

	private void selectDot(int position) {
		// Out-of-range positions and the page already shown are ignored, so the dot array is never
		// indexed past its end.
		if (position < 0 || position > guideViews.size() - 1 || currentPage == position)
			return;
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);

		currentPage = position;
  }

	private void initGuidePages() {
		LayoutInflater inflater = LayoutInflater.from(this);

		guideViews = new ArrayList<>();

		View view1 = inflater.inflate(R.layout.what_new_one, null);
		guideViews.add(view1);
		View view2 = inflater.inflate(R.layout.what_new_two, null);
		guideViews.add(view2);
		View view3 = inflater.inflate(R.layout.what_new_three, null);
		guideViews.add(view3);
		View view4 = inflater.inflate(R.layout.what_new_four, null);
		guideViews.add(view4);
		View view5 = inflater.inflate(R.layout.what_new_fifth, null);
		guideViews.add(view5);

		guidePagerAdapter = new GuidePagerAdapter(guideViews, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		// R.id.ll needs at least one ImageView child per guide page, five here, or a dot slot
		// stays null.
		dots = new ImageView[guideViews.size()];

		for (int i = 0; i < guideViews.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
		}

		currentPage = 0;
		dots[currentPage].setEnabled(false);

	}

	@Override public int getContentLayoutId() {
		return R.layout.activity_guide;
	}

	@Override public void onPageSelected(int position) {
		selectDot(position);
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  public String getFilesDirPath() {
    return getFilesDir().toString();
  }

	@Override public void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				// If a drag on the last page goes from DRAGGING straight back to IDLE, pageSettled
				// is still false and the guide ends; a swipe from page four to page five passes
				// through SETTLING, so just arriving on the last page does not end it.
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
    switch (v.getId()) {
      case R.id.guide_splash:
        String splashUrl = getSplashUrl();
        // A null or empty stored URL makes the tap do nothing and leaves the timed runnable in
        // place.
        if (splashUrl != null && !splashUrl.equals("")) {
          // Cancels the delayed runnable so it does not fire after the ads screen has been opened.
          handler.removeCallbacks(skipRunnable);
          Intent intent = new Intent(this, FirstGuideAdsActivity.class);
          intent.putExtra("splash_url", splashUrl);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
              Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);
        }
        break;
    }
  }

  public String getSplashPath() {
    String path = PreferenceStore.getInstance(this).getString("splash_file");
    // Joins the stored file name to the files directory, or returns null when no name is stored or
    // it is empty.
    if (path != null && !path.equals("")) {
      return getFilesDirPath() + File.separator + path;
    }
    return null;
  }

  public String getSplashUrl() {
    return PreferenceStore.getInstance(this).getString("splash_url");
  }

  Runnable skipRunnable = new GuideJumpTask(this);

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = AppSettings.getInstance(this);
    MobclickAgent.updateOnlineConfig(this);

		if (!config.isFirstIn()) {
			// This branch switches to R.layout.guide before the pager and dots are looked up in
			// it.
			setContentView(R.layout.guide);
			initGuidePages();
			initDots();
		} else {
      String path = getSplashPath();
      // Without a stored splash file the image stays as the layout defines it, but the delayed
      // runnable is still posted.
      if (path != null) {
        ImageView splash = (ImageView)findViewById(R.id.guide_splash);
        splash.setImageBitmap(BitmapFactory.decodeFile(path));
        RelativeLayout bottom = (RelativeLayout) findViewById(R.id.guide_bottom);
        bottom.setVisibility(View.VISIBLE);
        splash.setOnClickListener(this);
      }
      handler = new Handler();
      handler.postDelayed(skipRunnable, splashDelayMillis);
    }
		// Runs on both branches, so the downloader is started on every create.
		Intent intent = new Intent(this, SplashDownloader.class);
    intent.putExtra("splash_path", getFilesDirPath());
		startService(intent);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The handler exists only on the splash branch, hence the null check; removing the
		// runnable keeps it from running after destroy.
		if (handler != null)
			handler.removeCallbacks(skipRunnable);
	}
}
