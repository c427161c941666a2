/*
 * Holds one shared AsyncHttpClient and offers JSON POST, form GET and form POST helpers whose
 * results arrive asynchronously in the caller's handler. getVersionParams builds a JSON body
 * holding the app version for use with postJson.
 */
package com.brarazo.freebuy.common;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 几种请求方式<BR>
 * 
 * 
 */
public class HttpHelper {
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // 15 s, set once before first use and applied to every request made through this class.
        client.setTimeout(1000 * 15);
    }

    public static JSONObject getVersionParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            // If reading the version fails the error is printed and an empty object is returned.
            params.put("version", AppInstallUtil.getVersion(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static void postJson(Context context, String url, JSONObject jsonObject,
                                AsyncHttpResponseHandler responseHandler) {
        try {
            StringEntity jsonParams = new StringEntity(jsonObject.toString(), "application/json", "UTF-8");
            client.post(context, url, jsonParams, "application/json", responseHandler);
        } catch (UnsupportedEncodingException e) {
            // Only an unsupported encoding lands here; nothing is sent and the handler is never
            // called.
            e.printStackTrace();

            Log.e("LeMapHttpClient", "post " + url);
            Log.e("LeMapHttpClient", e.getMessage());
        }
    }

    public static void get(String url, RequestParams requestParams,
                           AsyncHttpResponseHandler responseHandler) {
        // The request starts immediately; this call returns before any response.
        client.get(url, requestParams, responseHandler);
    }

    public static void post(String url, RequestParams requestParams,
                            AsyncHttpResponseHandler responseHandler) {
        client.post(url, requestParams, responseHandler);
    }

    protected static String baseUrl = "";

}
