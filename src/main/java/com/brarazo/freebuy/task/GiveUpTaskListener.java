/*
 * Click handler for the popup's give-up entry. It closes the popup when one exists, then opens the
 * give-up confirmation dialog.
 */
package com.brarazo.freebuy.task;

import android.view.View;

class GiveUpTaskListener implements View.OnClickListener {
    TaskFragment fragment;

    GiveUpTaskListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (fragment.popupWindow != null){
            fragment.popupWindow.dismiss();
        }
        fragment.showGiveUpDialog();
    }
}
