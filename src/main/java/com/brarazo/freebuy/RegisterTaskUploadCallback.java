/*
 * Handles the reply for one image in a chain of uploads, one at a time. Each success stores the
 * server's value in that image's slot and moves on to the next upload. Every other outcome ends
 * the chain by calling onUploadFinished once.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;

/**
 * 上传文件
 */
class RegisterTaskUploadCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final RegisterTaskActivity activity;
    /**
     * This is the slot in activity.imagePaths that this upload fills, so it must be a valid index
     * into that list.
     */
    final int index;

    RegisterTaskUploadCallback(RegisterTaskActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        if (result.getCode().equals("2000")) {
            // The local path in this slot is replaced by the server's extra1, so later steps read
            // the uploaded value.
            activity.imagePaths.set(this.index, result.getExtra1());
            activity.uploadIndex++;
            // With three pending uploads and uploadIndex at 2, the increment makes it 3, so the
            // chain stops and onUploadFinished runs.
            if (activity.uploadIndex < activity.pendingUploads.size()) {
                activity.uploadNextImage();
            } else {
                activity.onUploadFinished();
            }
        } else {
            // Any code other than "2000" stops the chain, and the remaining uploads are skipped.
            activity.onUploadFinished();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.onUploadFinished();
    }
}
