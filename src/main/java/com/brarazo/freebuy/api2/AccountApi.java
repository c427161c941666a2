/*
 * Sends the signed-in user's account requests (profile, nickname, addresses, contact details,
 * orders, FAQ) through HttpHelper, each carrying the mobile number and token stored in
 * AppSettings. One shared instance is created on first use and keeps the Context it was first
 * given. Every method checks connectivity first; only then does it build its parameters and pass a
 * response handler that holds this instance. Handlers such as UserInfoResponseHandler post the
 * reply through the main-thread Handler inherited from BaseApi before calling the caller's
 * ResultCallback. When offline, no request is sent and the callback is never invoked.
 */
package com.brarazo.freebuy.api2;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api.ApiUrls;
import com.brarazo.freebuy.bean.AddressListBean;
import com.brarazo.freebuy.bean.FaqListBean;
import com.brarazo.freebuy.bean.OrderListBean;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.bean.UserInfoBean;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.common.HttpHelper;
import com.brarazo.freebuy.common.NetworkUtils;
import com.brarazo.freebuy.common.ToastUtils;

public class AccountApi extends BaseApi {
    /**
     * Created lazily under the class lock, so concurrent first calls still produce one instance;
     * later calls return it whatever Context they pass.
     */
    private static AccountApi instance;
    Context context;
    private String tag = AccountApi.class.getSimpleName();

    private AccountApi(Context context) {
        this.context = context;
    }

    /**
     * The first caller's Context is the one used from then on for network checks, toasts and
     * AppSettings lookups.
     */
    public static AccountApi getInstance(Context context) {
        synchronized (AccountApi.class) {
            if (instance == null) {
                instance = new AccountApi(context);
            }
        }
        return instance;
    }

    public void fetchUserInfo(ResultCallback<UserInfoBean> callback) {
        // When offline this returns with no toast and no callback, unlike updateNickname and most
        // other methods here, which show network_not_connect.
        if (NetworkUtils.isConnected(context)) {
            RequestParams rp = new RequestParams();
            // Mobile and token are read from AppSettings on every call, so new login values apply
            // from the next request.
            rp.put("mobile", AppSettings.getInstance(context).getMobile());
            rp.put("token", AppSettings.getInstance(context).getToken());
            HttpHelper.get(ApiUrls.userUrl, rp,
                    new UserInfoResponseHandler(this, callback));
        }
    }

    public void updateNickname(String nickname,
                               ResultCallback<ServerResultBean> callback) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, R.string.network_not_connect);
        } else {// 网络正常的时候
            RequestParams rp = new RequestParams();
            rp.put("nickname", nickname);
            rp.put("mobile", AppSettings.getInstance(context)
                    .getMobile());
            rp.put("token", AppSettings.getInstance(context)
                    .getToken());
            HttpHelper.post(ApiUrls.nicknameUrl, rp,
                    new NicknameResponseHandler(this, callback));
        }
    }

    public void createAddress(String name, String phone, String address, String is_default,
                              ResultCallback<ServerResultBean> callback) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, R.string.network_not_connect);
        } else {// 网络正常的时候
            RequestParams rp = new RequestParams();
            rp.put("name", name);
            rp.put("phone", phone);
            // The area parameter is always sent as "1"; callers cannot set it.
            rp.put("area", "1");
            rp.put("address", address);
            // isDefault is sent exactly as the caller's string, with no conversion.
            rp.put("isDefault", is_default);
            rp.put("mobile", AppSettings.getInstance(context)
                    .getMobile());
            rp.put("token", AppSettings.getInstance(context)
                    .getToken());
            HttpHelper.post(ApiUrls.createAddressUrl, rp,
                    new CreateAddressResponseHandler(this, callback));
        }
    }

    public void updateAddress(String name, String phone, String address, String is_default, String address_id,
                              ResultCallback<ServerResultBean> callback) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, R.string.network_not_connect);
        } else {// 网络正常的时候
            RequestParams rp = new RequestParams();
            rp.put("name", name);
            rp.put("phone", phone);
            rp.put("area", "1");
            rp.put("address", address);
            // addressID is the one parameter this request adds over createAddress.
            rp.put("addressID", address_id);
            rp.put("isDefault", is_default);
            rp.put("mobile", AppSettings.getInstance(context)
                    .getMobile());
            rp.put("token", AppSettings.getInstance(context)
                    .getToken());
            // The reply goes to ServerResultHandler, not to the CreateAddressResponseHandler that
            // createAddress uses.
            HttpHelper.post(ApiUrls.updateAddressUrl, rp,
                    new ServerResultHandler(this, callback));
        }
    }

    public void fetchAddressList(ResultCallback<AddressListBean> callback) {
        // As in fetchUserInfo, having no connection means nothing is sent and no callback fires.
        if (NetworkUtils.isConnected(context)) {
            RequestParams rp = new RequestParams();
            rp.put("mobile", AppSettings.getInstance(context).getMobile());
            rp.put("token", AppSettings.getInstance(context).getToken());
            HttpHelper.get(ApiUrls.addressesUrl, rp,
                    new AddressListResponseHandler(this, callback));
        }
    }

    public void fetchContactInfo(ResultCallback<ServerResultBean> callback) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, R.string.network_not_connect);
        } else {// 网络正常的时候
            RequestParams rp = new RequestParams();
            rp.put("mobile", AppSettings.getInstance(context)
                    .getMobile());
            rp.put("token", AppSettings.getInstance(context)
                    .getToken());
            // Sent as a GET with the same mobile and token pair; the reply goes to
            // ServerCallHandler.
            HttpHelper.get(ApiUrls.contactUsUrl, rp,
                    new ServerCallHandler(this, callback));
        }
    }

    public void fetchOrders(ResultCallback<OrderListBean> callback) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, R.string.network_not_connect);
        } else {// 网络正常的时候
            RequestParams rp = new RequestParams();
            rp.put("mobile", AppSettings.getInstance(context)
                    .getMobile());
            rp.put("token", AppSettings.getInstance(context)
                    .getToken());
            HttpHelper.get(ApiUrls.ordersUrl, rp,
                    new OrderListHandler(this, callback));
        }
    }

    public void fetchFaq(ResultCallback<FaqListBean> callback) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, R.string.network_not_connect);
        } else {// 网络正常的时候
            RequestParams rp = new RequestParams();
            rp.put("mobile", AppSettings.getInstance(context)
                    .getMobile());
            rp.put("token", AppSettings.getInstance(context)
                    .getToken());
            HttpHelper.get(ApiUrls.faqUrl, rp,
                    new FaqListHandler(this, callback));
        }
    }
}
