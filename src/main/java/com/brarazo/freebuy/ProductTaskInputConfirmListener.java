/*
 * Checks the text typed into the invite code dialog. Empty input shows a notice; otherwise the
 * dialog closes and the trimmed code is submitted.
 */
package com.brarazo.freebuy;

import android.text.TextUtils;

import com.brarazo.freebuy.common.ToastUtils;

/**
 * 输入确认监听
 */
class ProductTaskInputConfirmListener implements android.view.View.OnClickListener {

    final ProductTaskDetailActivity activity;
    final android.widget.EditText inputText;
    final android.app.Dialog dialog;

    ProductTaskInputConfirmListener(ProductTaskDetailActivity activity, android.widget.EditText inputText, android.app.Dialog dialog) {
        this.activity = activity;
        this.inputText = inputText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        // The input is trimmed before the check, so "   " counts as empty, and the dialog stays
        // open for another try.
        if (TextUtils.isEmpty(inputText.getText().toString().trim())) {
            ToastUtils.showToast(activity, R.string.nocontent);
        } else {
            dialog.dismiss();
            // The same trimmed text is sent, so " AB12 " is submitted as "AB12".
            activity.submitInviteCode(inputText.getText().toString().trim());
        }
    }
}
