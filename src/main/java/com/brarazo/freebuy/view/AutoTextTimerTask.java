/*
 * Each timer tick posts code 1 to the view's handler, so the text switch happens off the timer
 * thread.
 */
package com.brarazo.freebuy.view;

import java.util.TimerTask;

class AutoTextTimerTask extends TimerTask {
	final AutoTextView autoTextView;
	AutoTextTimerTask(AutoTextView autoTextView){
		this.autoTextView = autoTextView;
	}
	@Override
	public void run() {
		autoTextView.handler.sendEmptyMessage(1); //通过发送空消息, 触发Handler的消息获取动作.
	}

}
