/*
 * Highlights the dot that matches the selected item and resets the dot highlighted before, which
 * is remembered in selectedIndex; the adapter gets the unwrapped position.
 */
package com.brarazo.freebuy.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class HeadListSelectionListener implements AdapterView.OnItemSelectedListener {
	final HeadListView headListView;
	HeadListSelectionListener(HeadListView headListView){
		this.headListView = headListView;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		headListView.adapter.setSelectedPosition(position);
		//将当前的点设置为选中状态
		headListView.pointGroup.getChildAt(position % headListView.imageUrls.size()).setEnabled(true);

		// Selected dots are 30x15 and normal dots are 15x15, both with 8-unit side margins.
		LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(30, 15);
		selectedParams.setMargins(8, 0, 8, 0);

		LinearLayout.LayoutParams normalParams = new LinearLayout.LayoutParams(15, 15);
		normalParams.setMargins(8, 0, 8, 0);

		// The position is wrapped by the URL count to pick a dot, so position 5 with 3 URLs gives
		// dot 2.
		headListView.pointGroup.getChildAt(position % headListView.imageUrls.size()).setLayoutParams(selectedParams);


		// On the first selection there is no earlier dot to reset, so only the flag is cleared.
		if (headListView.first) {
			headListView.first = false;
		} else {
			//将之前的点设置未选中状态
			headListView.pointGroup.getChildAt(headListView.selectedIndex).setEnabled(false);
			headListView.pointGroup.getChildAt(headListView.selectedIndex).setLayoutParams(normalParams);
		}
		headListView.selectedIndex = position % headListView.imageUrls.size();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
