package com.brarazo.freebuy.common;

import android.app.Dialog;
import android.view.View;

class UpdateDismissListener implements android.view.View.OnClickListener {

    final AppUpdateManager owner;
    
    final Dialog dialog;

    UpdateDismissListener(AppUpdateManager appupdateservice, Dialog dialog) {
        super();
        owner = appupdateservice;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 延迟更新操作
        dialog.dismiss();
    }
}
