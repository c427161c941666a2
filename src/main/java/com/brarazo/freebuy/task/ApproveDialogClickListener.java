/*
 * Confirm-button handler for the dialog built by TaskFragment.showApproveDialog. When the result
 * code equals "2000", it clears the stored product id, blanks the activity's productID extra and
 * reports null progress to the listener. It then dismisses the dialog.
 */
package com.brarazo.freebuy.task;

import android.app.Dialog;
import android.view.View;

import com.brarazo.freebuy.bean.ServerResultBean;

class ApproveDialogClickListener implements View.OnClickListener {

    TaskFragment fragment;
    ServerResultBean result;
    Dialog dialog;

    ApproveDialogClickListener(TaskFragment fragment, ServerResultBean result, Dialog dialog) {
        this.fragment = fragment;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (result != null && result.getCode().equals("2000")) {
            // 审核提交成功，清除当前产品
            fragment.userSession.clearMyProductId();
            fragment.activity.getIntent().putExtra("productID", "");
            if (fragment.listener != null) {
                fragment.listener.onProgressChanged(null);
            }
        }
        dialog.dismiss();
    }

}
