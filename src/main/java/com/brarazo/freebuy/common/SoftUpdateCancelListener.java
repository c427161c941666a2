/*
 * Cancel handler for the progress dialog from startDownload: dismisses it and sets cancelled so
 * the download loop exits after its current chunk.
 */
package com.brarazo.freebuy.common;

import android.view.View;

class SoftUpdateCancelListener implements android.view.View.OnClickListener
{

    SoftUpdateCancelListener(AppUpdateManager manager)
    {
        super();
        owner = manager;
    }

    @Override
    public void onClick(View view)
    {
        owner.progressDialog.dismiss();
        owner.cancelled = true;
    }

    final AppUpdateManager owner;
}
