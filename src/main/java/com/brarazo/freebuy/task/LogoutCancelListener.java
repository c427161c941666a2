/*
 * Cancel button of the give-up confirmation dialog. It closes that dialog and sends no request.
 */
package com.brarazo.freebuy.task;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {

    TaskFragment fragment;

    LogoutCancelListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.giveUpDialog.dismiss();
    }
}
