/*
 * Confirm button of the give-up confirmation dialog. It sends the give-up request, which
 * GiveUpResultCallback answers, then closes the dialog.
 */
package com.brarazo.freebuy.task;

import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {
    TaskFragment fragment;

    LogoutConfirmListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.giveUpProduct();
        fragment.giveUpDialog.dismiss();
    }

}
