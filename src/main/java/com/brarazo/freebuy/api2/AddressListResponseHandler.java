/*
 * Parses an address-list reply with Gson into AddressListBean. Success or failure reaches the
 * callback through AccountApi's main-thread Handler, by way of the two address-list posters.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.AddressListBean;

import org.apache.http.Header;

class AddressListResponseHandler extends AsyncHttpResponseHandler {
    final AccountApi accountApi;
    final BaseApi.ResultCallback callback;

    AddressListResponseHandler(AccountApi accountApi, BaseApi.ResultCallback callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            final String content = new String(responseBody);
            // Malformed JSON, or a null body that makes new String throw, lands in the catch. It
            // is then rerouted as a failure that carries the same body.
            final AddressListBean addresses = new Gson().fromJson(content, AddressListBean.class);
            accountApi.mainHandler.post(new AddressListSuccessPoster(this, addresses));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // Logging happens before posting; only the callback itself is deferred to the main thread.
        accountApi.reportError(throwable);
        accountApi.mainHandler.post(new AddressListFailurePoster(this, responseBody));
    }
}
