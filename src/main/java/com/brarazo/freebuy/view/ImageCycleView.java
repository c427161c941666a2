/*
 * Banner view built on a ViewPager from the ad_cycle_view layout. The page listener widens the
 * selected indicator and, when scrolling settles, restarts the three-second auto-play.
 * startAutoPlay and stopAutoPlay keep at most one pending ImageCycleRunnable on the view's
 * Handler.
 */
package com.brarazo.freebuy.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarazo.freebuy.R;

@SuppressWarnings("deprecation")
public class ImageCycleView extends LinearLayout {
	private Context context;
	private ViewGroup indicatorGroup;
	ViewPager pager = null;
	private ImageView currentImage = null;
	ImageView[] indicators = null;
	int currentPage = 0;
	private float density; // 存放屏幕密度的变量
	private Handler handler = new Handler();
	private Runnable autoPlayTask = new ImageCycleRunnable(this);

	/**
	 * 监听pager事件的内部类
	 *
	 */
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {
		// 当pager选中的item发生变化时，激活相应指示器
		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			// The selected indicator is 30 by 15 pixels and the others are 15 by 15, all with
			// 8-pixel side margins.
			LayoutParams selectedParams = new LayoutParams(30, 15);
			selectedParams.setMargins(8, 0, 8, 0);
			LayoutParams normalParams = new LayoutParams(15, 15);
			normalParams.setMargins(8, 0, 8, 0);
			// indicators must hold an entry for every page position before pages are selected, or
			// this index goes out of range.
			indicators[position].setLayoutParams(selectedParams);
			// 指示器不会自动更新，自己实现更新效果
			for (int i = 0; i < indicators.length; i++) {
				if (position != i) {
					indicators[i].setLayoutParams(normalParams);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		// 改变状态时
		@Override
		public void onPageScrollStateChanged(int state) {
			// Going idle after a drag or settle re-arms the delay, so auto-play resumes 3000 ms
			// after the last movement.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				startAutoPlay();
			}
			
		}

	}

	public ImageCycleView(Context context) {
		// This constructor does not inflate the layout, so pager and the indicator group stay null
		// and context is unset.
		super(context);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 获取当前屏幕的密度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ad_cycle_view, this);
		pager = (ViewPager) findViewById(R.id.adv_pager);
		pager.setOnPageChangeListener(new PageChangeListener());
		pager.setOnTouchListener(new ImageCycleTouchListener(this));
		indicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
	}
	
	final void startAutoPlay() {
		// Removing first keeps repeated calls from stacking extra posts.
		stopAutoPlay();
		handler.postDelayed(autoPlayTask, 3000);
	}

	final void stopAutoPlay() {
		handler.removeCallbacks(autoPlayTask);

	}

}
