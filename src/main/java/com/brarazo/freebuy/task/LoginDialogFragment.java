/*
 * Phone login screen usable as a dialog or an embedded fragment. The user enters a phone number,
 * asks for a verification code (the number is checked locally first), then submits number, code
 * and device id; VerifyCodeCallback starts the resend countdown and LoginCallback stores the
 * session and tells the host through OnLoginListener. The host activity must implement that
 * interface.
 */
package com.brarazo.freebuy.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api2.UserApi;
import com.brarazo.freebuy.common.AppInstallUtil;
import com.brarazo.freebuy.common.CodeCountDownTimer;
import com.brarazo.freebuy.common.ToastUtils;

public class LoginDialogFragment extends DialogFragment implements View.OnClickListener {

    EditText phoneInput, codeInput;
    Button getCodeButton, loginButton;
    View dialogView;
    UserApi userApi;
    /**
     * Set from the input on get-code click and on submit; requestVerifyCode sends whatever it
     * holds, so it must be set first.
     */
    String phone = "";

    String loginType = "";
    CodeCountDownTimer verifyTimer;
    /**
     * Set in onCreateDialog, which runs before onCreateView when the fragment is shown as a
     * dialog, telling onCreateView the view already exists.
     */
    private Boolean isDialog = false;

    OnLoginListener loginListener;

    public interface OnLoginListener {
        void onLogin(Uri token);
    }

    private void initData() {
        this.userApi = UserApi.getInstance(getActivity());
        // Read from the host activity's launch intent; null when the "type" extra is absent.
        loginType = getActivity().getIntent().getStringExtra("type");
    }

    private void initViews() {

        phoneInput = (EditText) dialogView.findViewById(R.id.et_mobile);
        codeInput = (EditText) dialogView.findViewById(R.id.et_verifycode);
        getCodeButton = (Button) dialogView
                .findViewById(R.id.bt_getverifycode);
        loginButton = (Button) dialogView.findViewById(R.id.bt_login);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // Five-minute countdown (300000 ms) ticking each second, driving the get-code button.
        verifyTimer = new CodeCountDownTimer(5 * 60 * 1000, 1000, getCodeButton);
    }

    /**
     * Sends the trimmed number and code with no local validation.
     */
    private void submitLogin() {
        phone = phoneInput.getText().toString().trim();
        userApi.login(phone, codeInput.getText().toString().trim(), AppInstallUtil.getDeviceId(getActivity()), new LoginCallback(this));
    }

    private void requestVerifyCode() {
        userApi.sendVerificationCode(phone, AppInstallUtil.getDeviceId(getActivity()), new VerifyCodeCallback(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Throws ClassCastException when the host does not implement OnLoginListener.
            loginListener = (OnLoginListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An empty number shows telnum_tip, an invalid one shows telnum_empty, and only a
            // valid number requests a code.
            case R.id.bt_getverifycode:
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showTextRes(getActivity(), R.string.telnum_tip);
                } else {
                    if (!AppInstallUtil.isMobileNumber(phone)) {
                        ToastUtils.showTextRes(getActivity(), R.string.telnum_empty);
                        break;
                    }
                    requestVerifyCode();
                }
                break;
            case R.id.bt_login:
                submitLogin();
                break;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.isDialog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view.
        dialogView = inflater.inflate(R.layout.fragment_login, null);
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 作为对话框时视图已在 onCreateDialog 中创建
        if (isDialog) {
            initData();
            initViews();
            // Returns the base Fragment result, null, since the dialog already shows dialogView.
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            dialogView = inflater.inflate(R.layout.fragment_login, container, false);
            initData();
            initViews();
            return dialogView;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        loginListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginScreen");
    }

}
