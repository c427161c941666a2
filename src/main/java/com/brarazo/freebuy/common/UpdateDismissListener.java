/*
 * Later-button handler for the update prompt: it just dismisses that dialog, so no download is
 * started.
 */
package com.brarazo.freebuy.common;

import android.app.Dialog;
import android.view.View;

class UpdateDismissListener implements android.view.View.OnClickListener {

    final AppUpdateManager owner;
    
    final Dialog dialog;

    UpdateDismissListener(AppUpdateManager manager, Dialog dialog) {
        super();
        owner = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 延迟更新操作
        dialog.dismiss();
    }
}
