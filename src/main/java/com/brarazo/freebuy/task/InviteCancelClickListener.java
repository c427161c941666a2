/*
 * Closes the nickname dialog without sending anything when its cancel button is tapped.
 */
package com.brarazo.freebuy.task;

import android.app.Dialog;
import android.view.View;

class InviteCancelClickListener implements View.OnClickListener {
    final MyFragment myFragment;
    final Dialog dialog;

    InviteCancelClickListener(MyFragment myFragment, Dialog dialog) {
        this.myFragment = myFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
