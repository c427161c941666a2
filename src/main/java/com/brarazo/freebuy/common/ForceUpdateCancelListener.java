/*
 * Cancel handler for showDownloadDialog: dismisses the progress dialog and sets cancelled,
 * stopping the download loop after its current chunk.
 */
package com.brarazo.freebuy.common;

import android.view.View;

class ForceUpdateCancelListener implements android.view.View.OnClickListener {

    final AppUpdateManager owner;

    ForceUpdateCancelListener(AppUpdateManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void onClick(View view) {
        owner.progressDialog.dismiss();
        owner.cancelled = true;
    }
}
