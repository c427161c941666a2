/*
 * Update-button handler for the prompt from showUpdateDialog: closes the prompt and opens the
 * download progress dialog for the same bean, which starts the download thread.
 */
package com.brarazo.freebuy.common;

import android.app.Dialog;
import android.view.View;

import com.brarazo.freebuy.bean.UpdateBean;

class UpdateClickListener implements android.view.View.OnClickListener {

    final AppUpdateManager owner;
	
    final Dialog dialog;

    final UpdateBean bean;

	UpdateClickListener(AppUpdateManager manager, Dialog dialog, UpdateBean bean) {
        super();
        owner = manager;
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.showDownloadDialog(bean);
    }
}
