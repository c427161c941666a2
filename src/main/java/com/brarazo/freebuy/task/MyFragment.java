/*
 * Shows the user's profile screen and routes its rows to other screens. onCreateView binds views
 * first, then initData gets the shared API singletons and starts the user info and contact info
 * requests. Their callbacks write back into this fragment's package-visible fields: nicknameView,
 * telnumView, addressText and userInfo. Tapping the nickname opens an edit dialog. Its confirm
 * listener calls updateNickname, and NicknameCallback applies the new name on success. Other rows
 * start activities or run an update check through UpdateCallback.
 */
package com.brarazo.freebuy.task;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.AddressListActivity;
import com.brarazo.freebuy.FaqActivity;
import com.brarazo.freebuy.OrderListActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.api2.MainManager;
import com.brarazo.freebuy.bean.UserInfoBean;
import com.brarazo.freebuy.common.AppInstallUtil;
import com.brarazo.freebuy.common.AppSettings;

public class MyFragment extends Fragment implements View.OnClickListener {
    View rootView;
    TextView nicknameView;
    TextView telnumView;
    TextView addressText;
    TextView versionText;

    LinearLayout addressLayout;
    LinearLayout versionLayout;
    LinearLayout contactLayout;
    LinearLayout orderLayout;
    LinearLayout faqLayout;

    /**
     * Set in initData. They must not be used before onCreateView has run.
     */
    MainManager updateManager;
    AccountApi userManager;
    AppSettings accountManager;

    /**
     * Null until UserInfoCallback stores the server response. NicknameCallback updates it after a
     * successful rename.
     */
    UserInfoBean userInfo;

    /**
     * Reads telnumView, so initViews must already have run.
     */
    private void initData() {
        accountManager = AppSettings.getInstance(getActivity());
        updateManager = MainManager.getInstance(getActivity());
        userManager = AccountApi.getInstance(getActivity());

        // Shows the locally stored mobile right away. UserInfoCallback replaces it only if the
        // server returns a non-empty mobile.
        telnumView.setText(accountManager.getMobile());
        loadUserInfo();
        loadContactInfo();
    }

    /**
     * Called by InviteConfirmClickListener with the trimmed name. The name is captured in the
     * callback so it can be shown only after the server accepts it.
     */
    final void updateNickname(final String newName) {
        userManager.updateNickname(newName, new NicknameCallback(this, newName));
    }

    private void loadUserInfo() {
        userManager.fetchUserInfo(new UserInfoCallback(this));

    }

    /**
     * Binds every view field and makes this fragment the click handler for the profile rows and
     * the nickname text.
     */
    private void initViews() {
        nicknameView = (TextView) rootView.findViewById(R.id.nickname);
        telnumView = (TextView) rootView.findViewById(R.id.telnum_value);
        addressText = (TextView) rootView.findViewById(R.id.tv_address);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        // The version row shows the installed app's version name straight away, with no request.
        versionText.setText(AppInstallUtil.getVersionName(getActivity()));

        addressLayout = (LinearLayout) rootView.findViewById(R.id.address);
        versionLayout = (LinearLayout) rootView.findViewById(R.id.app_version);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.ll_contactus);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.order);
        faqLayout = (LinearLayout) rootView.findViewById(R.id.ll_faq);

        faqLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
    }

    private void loadContactInfo() {
        // The contact text comes from the message in the contact info response.
        userManager.fetchContactInfo(new ContactInfoCallback(this));
    }

    /**
     * Builds a text-input dialog each time it is opened. The field is prefilled with the cached
     * nickname once user info has loaded, otherwise it starts empty.
     */
    private void showNicknameDialog() {
        final Dialog d = new Dialog(getActivity(), R.style.dialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_invitecode, null);
        final EditText input = (EditText) dialogView.findViewById(R.id.et_input_code);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        if (userInfo != null) {
            input.setText(userInfo.getNickName());
        }
        final TextView okButton = (TextView) dialogView.findViewById(R.id.tv_dialog2_ok);
        final TextView cancelButton = (TextView) dialogView.findViewById(R.id.tv_dialog2_cancel);
        // Both listeners get the same dialog instance so they can dismiss it.
        okButton.setOnClickListener(new InviteConfirmClickListener(this, input, d));
        cancelButton.setOnClickListener(new InviteCancelClickListener(this, d));

        d.setContentView(dialogView);
        // Tapping outside the dialog closes it just like cancel, with no request.
        d.setCanceledOnTouchOutside(true);
        d.show();
    }

    @Override
    public void onClick(final View v) {
        // Dispatches on the view id that was registered in initViews. Ids with no case here do
        // nothing.
        switch (v.getId()) {
            case R.id.nickname:
                showNicknameDialog();
                break;

            case R.id.address: {
                final Intent i = new Intent(getActivity(), AddressListActivity.class);
                startActivity(i);
                break;
            }

            case R.id.order: {
                final Intent i = new Intent(getActivity(), OrderListActivity.class);
                startActivity(i);
                break;
            }

            case R.id.ll_faq: {
                final Intent i = new Intent(getActivity(), FaqActivity.class);
                startActivity(i);
                break;
            }
            case R.id.app_version:
                // The update check result is handled by UpdateCallback, which compares server and
                // installed version codes.
                updateManager.checkUpdate(new UpdateCallback(this));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        // Views must exist before initData writes to telnumView and before callbacks arrive.
        initViews();
        initData();
        return rootView;
    }

    // on pause in android fragment
    @Override
    public void onPause() {
        super.onPause();
        // Ends the same analytics page that onResume started, so each start has a matching end.
        MobclickAgent.onPageEnd("MainScreen");
    }

    // on resume in android fragment
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }
}
