/*
 * Gallery that auto-scrolls through a Timer task built with this view, alongside a Handler also
 * built with it, and turns each fling into a single one-item step.
 */
package com.brarazo.freebuy.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

public class HomeGallery extends Gallery {

	final Handler handler = new HomeGalleryHandler(this);
	private final Timer timer = new Timer();
	private final TimerTask autoScrollTask = new HomeGalleryTimerTask(this);
	
	public HomeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The XML constructor waits 3000 ms and then repeats every 4000 ms; the other two
		// constructors repeat every 3000 ms.
		timer.schedule(autoScrollTask, 3000, 4000);
	}
	
	public HomeGallery(Context context) {
		super(context);
		timer.schedule(autoScrollTask, 3000, 3000);
	}

	public HomeGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		timer.schedule(autoScrollTask, 3000, 3000);
	}
	
	/**
	 * Stops the auto-scroll timer for good; the screen holding the gallery calls it when its views
	 * are destroyed.
	 */
	public void cancelAutoScroll() {
		timer.cancel();
	}

	private boolean isFlingRight(MotionEvent e1,
			MotionEvent e2) {
		if (e2.getX() > e1.getX()) {
			return true;
		}
		return false;
	}
	
			
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		int keyCode;
		// A finger moving right sends DPAD_LEFT, the previous item, and equal x sends DPAD_RIGHT.
		// The default fling never runs, so one fling moves exactly one item.
		if (isFlingRight(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}
}
