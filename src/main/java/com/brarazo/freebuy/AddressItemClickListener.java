/*
 * Handles a tap on a row of the address list in one of two ways. In select mode it returns the
 * tapped address's ID to the calling screen and closes the list. Otherwise it opens the address
 * editor with the whole address entry.
 */
package com.brarazo.freebuy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 地址列表项点击
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // In select mode the chosen ID goes back with RESULT_OK, and finish() closes the list so
        // the caller receives it right away.
        if (activity.selectMode) {
            Intent data = new Intent();
            // The position is used as an index into activity.addressList, so that list must hold
            // the same entries, in the same order, as the adapter shows.
            data.putExtra("addressID", activity.addressList.get(position).getAddressID());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, AddAddressActivity.class);
            intent.putExtra("address", activity.addressList.get(position));
            activity.startActivity(intent);
        }
    }
}
