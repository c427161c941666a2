/*
 * Click listener for the head list that wraps the clicked position by the number of image URLs.
 */
package com.brarazo.freebuy.view;

import android.view.View;
import android.widget.AdapterView;

class HeadListItemClickListener implements AdapterView.OnItemClickListener {
	final HeadListView headListView;
	HeadListItemClickListener(HeadListView headListView){
		this.headListView = headListView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// With 3 URLs, position 7 becomes 1; an empty URL list makes the modulo throw
		// ArithmeticException.
		position %= headListView.imageUrls.size();
	}
}
