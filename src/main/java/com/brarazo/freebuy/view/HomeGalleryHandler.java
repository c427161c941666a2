/*
 * Handles message code 1 by simulating a D-pad key press on the gallery: it scrolls one item
 * right, or one item left when already at the last item.
 */
package com.brarazo.freebuy.view;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class HomeGalleryHandler extends Handler {

	final HomeGallery homeGallery;
	HomeGalleryHandler(HomeGallery homeGallery){
		this.homeGallery = homeGallery;
	}

	public void handleMessage(Message msg) {
		//处理消息
		switch (msg.what) {
		case 1:
			//判断是否是最后一张
			if(homeGallery.getSelectedItemPosition() >= homeGallery.getCount() - 1){
				homeGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,null); // 最后一张时往左滚一张
			}else{
				// 触发OnKeyDown往右滚一张广告的动画
				homeGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,null);
			}
			break;
		default:
			break;
		}

	}

}
