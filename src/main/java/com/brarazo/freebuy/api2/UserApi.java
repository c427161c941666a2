/*
 * Wraps the user-account endpoints as a singleton shared across the process. Each method checks
 * connectivity, builds RequestParams from its arguments and sends them through HttpHelper with a
 * handler that holds this instance and the caller's callback. Offline, a method only shows a
 * toast, and the callback is never called. Unlike TaskApi, these requests do not add the mobile
 * and token from AppSettings.
 */
package com.brarazo.freebuy.api2;

import android.content.Context;

import com.brarazo.freebuy.api2.BaseApi.ResultCallback;

import com.loopj.android.http.RequestParams;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api.ApiUrls;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.HttpHelper;
import com.brarazo.freebuy.common.NetworkUtils;
import com.brarazo.freebuy.common.ToastUtils;

/**
 * 对应用户操作相关的api
 */
public class UserApi extends BaseApi {
    private String tag = UserApi.class.getSimpleName();
    Context ctx;

    private UserApi(Context ctx) {
        this.ctx = ctx;
    }
    private static UserApi INSTANCE;

    /**
     * The Context from the first call is kept; later ctx arguments are ignored once INSTANCE
     * exists.
     */
    public static UserApi getInstance(Context ctx) {
        synchronized(UserApi.class) {
            if (INSTANCE == null) {
                INSTANCE = new UserApi(ctx);
            }
        }
        return INSTANCE;
    }

    /*
     获取一些提示,日常信息
     */
    public void loadPromotion(final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            // Empty params, so this is a plain GET of promotionUrl.
            RequestParams params = new RequestParams();

            HttpHelper.get(ApiUrls.promotionUrl, params, new ResultResponseHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
     获取初始要显示的广告图
     */
    public void loadSplash(String currMd5, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("md5", currMd5);

            HttpHelper.get(ApiUrls.splashUrl, params, new ParsedResponseHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }


    /*
     发送验证码进手机
     */
    public void sendVerificationCode(String mobile, String machineID, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            // No token is sent, because login below is the call that obtains one.
            params.put("machineID", machineID);

            HttpHelper.post(ApiUrls.sendVerificationUrl, params, new OptionalBodyResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
      传手机号和验证码回服务器,获取登录token
     */
    public void login(String mobile, String verifyCode, String machineID, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            params.put("verifyCode", verifyCode);
            params.put("machineID", machineID);

            // Sends mobile, verifyCode and machineID; OptionalBodyJsonHandler receives the reply,
            // which carries the login token.
            HttpHelper.post(ApiUrls.loginUrl, params, new OptionalBodyJsonHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

}
