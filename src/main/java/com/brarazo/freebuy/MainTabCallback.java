/*
 * Once the server replies, picks the fragment for the main screen's content area from the "type"
 * extra of the launching intent. It then commits the change.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.task.MyFragment;
import com.brarazo.freebuy.task.TaskFragment;

/**
 * Tab页面回调
 */
class MainTabCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final MainActivity activity;

    MainTabCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean results) {

        // A committed FragmentTransaction cannot be used again, so a new one is started on every
        // callback.
        activity.fragmentTransaction = activity.getFragmentManager().beginTransaction();
        // The launching intent must carry a "type" extra, because equals is called on it directly.
        // The value "current_product" shows the task fragment, and "user" shows the my-page
        // fragment.
        if (activity.getIntent().getStringExtra("type").equals("current_product")) {
            // Fragments are created once and kept in fields on the activity, so later callbacks
            // reuse the same instance.
            if (activity.currentProductFragment == null) {
                activity.currentProductFragment = new TaskFragment();
            }
            activity.fragmentTransaction.replace(R.id.fl_content, activity.currentProductFragment);
        } else if (activity.getIntent().getStringExtra("type").equals("user")) {
            if (activity.userFragment == null) {
                activity.userFragment = new MyFragment();
            }
            activity.fragmentTransaction.replace(R.id.fl_content, activity.userFragment);
        }
        // If the type matches neither value, the commit goes ahead with no replace, and the
        // current content stays.
        activity.fragmentTransaction.commit();
    }

    @Override
    public void onFailure(String message) {
    }
}
