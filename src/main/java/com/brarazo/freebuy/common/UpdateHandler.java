/*
 * Receives the download thread's messages on the thread that created the manager: MSG_PROGRESS
 * copies progress into the progress bar, MSG_COMPLETE runs installApk, and other codes such as
 * MSG_STATUS are ignored.
 */
package com.brarazo.freebuy.common;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final AppUpdateManager owner;

	UpdateHandler(AppUpdateManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AppUpdateManager.MSG_PROGRESS:
               owner.progressBar.setProgress(owner.progress);
                break;

            case AppUpdateManager.MSG_COMPLETE:
                owner.installApk();
                break;
        }
    }
}
