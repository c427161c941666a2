/*
 * Click handler for a slot's delete button. It forwards the position captured at creation to the
 * adapter listener's pickImage, and does nothing when no listener is set.
 */
package com.brarazo.freebuy.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final int position;

    DeleteClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.pickImage(position);
        }
    }
}
