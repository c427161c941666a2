/*
 * Moves the pager one page ahead and wraps past the last indicator back to page 0; it does nothing
 * while indicators is null.
 */
package com.brarazo.freebuy.view;

class ImageCycleRunnable implements Runnable {
	final ImageCycleView imageCycleView;
	ImageCycleRunnable(ImageCycleView imageCycleView){
		this.imageCycleView = imageCycleView;
	}
	@Override
	public void run() {
		if (imageCycleView.indicators != null) {
			// With 4 indicators, page 3 increments to 4 and resets to 0.
			if (++imageCycleView.currentPage == imageCycleView.indicators.length) {
				imageCycleView.currentPage = 0;
			}
		} else {
			return;
		}
			imageCycleView.pager.setCurrentItem(imageCycleView.currentPage);

	}
}
