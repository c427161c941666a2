/*
 * Stores the fetched register-task data on its screen, builds a fresh list of image paths from the
 * task's images, and then asks the screen to build its image list.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.RegisterTaskBean;

import java.util.ArrayList;

class RegisterTaskDataCallback implements BaseApi.ResultCallback<RegisterTaskBean> {

     final RegisterTaskActivity activity;

    RegisterTaskDataCallback(RegisterTaskActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisterTaskBean result) {

        // The result is used without a null check, so the callback must only receive a non-null
        // result.
        activity.registerTask = result;
        // A new list replaces any earlier paths, so a repeated load does not add to old entries.
        activity.imagePaths = new ArrayList<String>();
        for (int i = 0; i < result.getDemos().size(); i++) {
            activity.imagePaths.add(activity.registerTask.getImages().get(i));
        }
        // setupImageList runs only after imagePaths is filled, because it builds from that list.
        activity.setupImageList();
    }

    @Override
    public void onFailure(String message) {

    }
}
