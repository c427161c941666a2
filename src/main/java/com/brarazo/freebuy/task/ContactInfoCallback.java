/*
 * Fills the contact-us text on the profile screen with the message from the contact info response.
 * A null result or an empty message leaves the text as the layout set it.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;

class ContactInfoCallback implements BaseApi.ResultCallback<ServerResultBean> {
    final MyFragment fragment;

    ContactInfoCallback(MyFragment myFragment) {
        fragment = myFragment;
    }

    @Override
    public void onSuccess(final ServerResultBean result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                // getActivity() is null once the fragment is detached, so a late response is
                // dropped instead of looking up a view.
                if (fragment.getActivity() != null) {
                    final TextView tv = (TextView) fragment.getActivity().findViewById(R.id.tv_contactus);
                    tv.setText(result.getMessage());
                }
            }
        }
    }

    /**
     * A failed request is ignored, so the contact text keeps its layout value.
     */
    @Override
    public void onFailure(final String error) {

    }
}
