/*
 * Gallery that turns each fling into a single one-item step by sending a DPAD key, without running
 * the default fling.
 */
package com.brarazo.freebuy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery{
	
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		if (e2.getX() > e1.getX()) {
			return true;
		}
		return false;
	}
	
			
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		int keyCode;
		// e2 to the right of e1 sends DPAD_LEFT, the previous item; equal or leftward movement
		// sends DPAD_RIGHT.
		if (isFlingRight(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		// Only delegates, so scrolling behaves as in Gallery.
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
