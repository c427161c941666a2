/*
 * Decodes the bulletin reply into a BulletinListBean with Gson and reports the result to a
 * ResultCallback by posting a runnable to the owning MainManager's mainHandler. A decoded bean
 * goes to DeliverBulletinRunnable. Transport errors and any RuntimeException thrown while decoding
 * go through onFailure, which posts the failure runnable with the raw body.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.BulletinListBean;

import org.apache.http.Header;

class BulletinResponseHandler extends AsyncHttpResponseHandler {
    final MainManager owner;
    /**
     * The raw type lets one field hold a callback for any bean type. Nothing here checks that the
     * caller's callback expects a BulletinListBean.
     */
    final BaseApi.ResultCallback callback;

    BulletinResponseHandler(MainManager mainManager, BaseApi.ResultCallback resultCallback) {
        owner = mainManager;
        callback = resultCallback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable throwable) {
        // reportError runs before the failure is posted, so it sees every failure, including
        // decode errors rerouted from onSuccess.
        owner.reportError(throwable);
        owner.mainHandler.post(new DeliverBulletinFailureRunnable(this, body));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            String bodyString = new String(body);
            BulletinListBean bulletinListBean = new Gson().fromJson(bodyString,
                    BulletinListBean.class);
            owner.mainHandler.post(new DeliverBulletinRunnable(this, bulletinListBean));
        } catch (RuntimeException e) {
            // A null body makes new String throw, and so does a reply that is not JSON, such as an
            // HTML page. Both reach the callback's onFailure, the second with the page's text.
            onFailure(statusCode, headers, body, e);
        }
    }
}
