package com.brarazo.freebuy.common;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final AppUpdateManager owner;

	UpdateHandler(AppUpdateManager appupdateservice) {
        super();
        owner = appupdateservice;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
               owner.progressBar.setProgress(owner.progress);
                break;

            case 1:
                owner.installApk();
                break;
        }
    }
}
