/*
 * Each timer tick posts code 1 to the gallery's handler, which then scrolls the gallery on its own
 * thread.
 */
package com.brarazo.freebuy.view;

import java.util.TimerTask;

class HomeGalleryTimerTask extends TimerTask {
	final HomeGallery homeGallery ;
	HomeGalleryTimerTask(HomeGallery homeGallery){
		this.homeGallery = homeGallery;
	}
	public void run() {
		homeGallery.handler.sendEmptyMessage(1); //通过发送空消息, 触发Handler的消息获取动作. 
	}

}
