/*
 * Closes the dialog it was built with whenever the attached view is tapped.
 */
package com.brarazo.freebuy;

/**
 * 对话框关闭监听
 */
class DialogDismissListener implements android.view.View.OnClickListener {

    final ProductTaskDetailActivity activity;
    final android.app.Dialog dialog;

    DialogDismissListener(ProductTaskDetailActivity activity, android.app.Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
