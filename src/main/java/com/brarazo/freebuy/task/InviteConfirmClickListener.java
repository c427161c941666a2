/*
 * Handles the nickname dialog's confirm button. It checks the typed text, then passes it to
 * MyFragment.updateNickname, which sends the request and lets NicknameCallback update the screen.
 */
package com.brarazo.freebuy.task;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.common.ToastUtils;

class InviteConfirmClickListener implements View.OnClickListener {
    final MyFragment myFragment;
    final EditText input;
    final Dialog dialog;

    InviteConfirmClickListener(MyFragment myFragment, EditText input, Dialog dialog) {
        this.myFragment = myFragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Trimming first makes whitespace-only input count as empty. In that case a toast is shown
        // and the dialog stays open for another try.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            ToastUtils.showToast(myFragment.getActivity(), R.string.nocontent);
        } else {
            // The dialog closes before the request is sent. The name is trimmed again, so input "
            // abc " sends "abc".
            dialog.dismiss();
            myFragment.updateNickname(input.getText().toString().trim());

        }
    }
}
