/*
 * Stops auto-play while a touch is in progress and starts it again when the finger lifts.
 */
package com.brarazo.freebuy.view;

import android.view.MotionEvent;
import android.view.View;

class ImageCycleTouchListener implements View.OnTouchListener {
	final ImageCycleView imageCycleView;
	ImageCycleTouchListener(ImageCycleView imageCycleView){
		this.imageCycleView = imageCycleView;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			imageCycleView.startAutoPlay();
			break;
		default:
			imageCycleView.stopAutoPlay();
			break;
		}
		// Returning false leaves the event unconsumed, so the touched view still handles the
		// gesture itself.
		return false;
	}
}
