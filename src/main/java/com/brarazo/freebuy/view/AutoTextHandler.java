/*
 * On message code 1, advances the held AutoTextView to its next text on this handler's thread;
 * other codes are ignored.
 */
package com.brarazo.freebuy.view;

import android.os.Handler;
import android.os.Message;

class AutoTextHandler extends Handler {
	final AutoTextView autoTextView;
	AutoTextHandler(AutoTextView autoTextView){
		this.autoTextView = autoTextView;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			//切换文字
			autoTextView.showNextText();
			break;
		default:
			break;
		}
	}
}
