/*
 * Wraps the task and product endpoints in one instance shared across the process. Each public
 * method checks connectivity and fills RequestParams with its arguments plus the mobile and token
 * from AppSettings. It then sends the request with a handler that holds this instance and the
 * caller's callback. The handlers shown here parse the body with Gson, call reportError on failure
 * and post either the bean or the raw error text to mainHandler, so results reach the callback on
 * the main thread. When the device is offline, no request is made and a toast is shown instead;
 * the callback is not called.
 */
package com.brarazo.freebuy.api2;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api.ApiUrls;
import com.brarazo.freebuy.bean.RegisterTaskBean;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.bean.ShareLinkBean;
import com.brarazo.freebuy.bean.TaskDetailBean;
import com.brarazo.freebuy.bean.TaskListBean;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.common.HttpHelper;
import com.brarazo.freebuy.common.NetworkUtils;
import com.brarazo.freebuy.common.ToastUtils;

import com.brarazo.freebuy.api2.BaseApi.ResultCallback;

import java.io.InputStream;

/**
 * 获取task相关的接口
 */
public class TaskApi extends BaseApi {
    /**
     * Used for the connectivity checks, the AppSettings lookups and the toasts; it is the Context
     * passed to the first getInstance call.
     */
    Context ctx;

    private TaskApi(Context ctx) {
        this.ctx = ctx;
    }
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static TaskApi INSTANCE;

    /**
     * Builds the singleton under the class lock. The ctx argument matters only on the first call;
     * after that the stored instance, with its original Context, is returned whatever ctx is
     * passed.
     */
    public static TaskApi getInstance(Context ctx) {
        synchronized(TaskApi.class) {
            if (INSTANCE == null) {
                INSTANCE = new TaskApi(ctx);
            }
        }
        return INSTANCE;
    }

    /*
     获取产品下面的任务列表
     */
    public void getTasksForProduct(int timestamp, String productID, final ResultCallback<TaskListBean> callback) {

        // Offline, the request is skipped and only a toast is shown; the callback gets neither
        // onSuccess nor onFailure, so callers must not wait on it.
        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productID);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // TaskListHandler parses the reply into a TaskListBean. A null body or malformed JSON
            // goes to onFailure instead, so the callback then receives the raw body text.
            HttpHelper.get(ApiUrls.tasksForProductUrl, params, new TaskListHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
     申请产品
     */
    public void requestProduct(String productId, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productId);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // The POST reply is handled by WithdrawResultHandler, which receives this instance and
            // the caller's callback.
            HttpHelper.post(ApiUrls.requestProductUrl, params, new WithdrawResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
     用于任务上传截图时的操作
     */
    public void uploadScreenshot(String productID, String taskID,int screenshotIndex, InputStream screenshotStream, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productID);
            params.put("taskID", taskID);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());
            // Putting an InputStream makes loopj send the request as multipart, with the
            // screenshot as a stream part. The stream is read only when the request body is
            // written, after this method has returned.
            params.put("screenshot", screenshotStream);
            params.put("index", screenshotIndex);

            HttpHelper.post(ApiUrls.uploadScreenshotUrl, params, new ExchangeResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }
    /*
     用于任务参与流程中获取详情
     */
    public void getTaskDetail(String productID,String taskID, final ResultCallback<TaskDetailBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productID);
            params.put("taskID", taskID);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // GET carrying productID and taskID; TaskDetailHandler receives the reply for the
            // TaskDetailBean callback.
            HttpHelper.get(ApiUrls.taskDetailUrl, params, new TaskDetailHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }


    /*
    放弃产品
    */
    public void giveupProduct(String productId, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productId);
            params.put("token", AppSettings.getInstance(ctx).getToken());
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());

            // The reply to this POST goes to NoticeResultHandler together with the caller's
            // callback.
            HttpHelper.post(ApiUrls.giveupProductUrl, params, new NoticeResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
    用户签到
    */
    public void checkin(String productId, String extra, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productId);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // Posts productID, mobile and token; CouponResultHandler receives the reply.
            HttpHelper.post(ApiUrls.checkinUrl, params, new CouponResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
    找出可以分享的链接
    */
    public void shareLink(String productId, final ResultCallback<ShareLinkBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // ShareLinkHandler parses the reply into a ShareLinkBean; on failure, including a
            // parse error, it posts ShareLinkTextDelivery with the raw body.
            HttpHelper.get(ApiUrls.shareLinkUrl, params, new ShareLinkHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
      开始任务
     */
    public void startTask(String productID, String taskID, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productID);
            params.put("taskID", taskID);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // The POST reply is handled by OrderResultHandler with the caller's callback.
            HttpHelper.post(ApiUrls.startTaskUrl, params, new OrderResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }



    /*
      提交订单
     */
    public void submitOrder(String addressId, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("addressID", addressId);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // This call is keyed by addressID; besides that, only mobile and token are sent, and
            // no product or task ID.
            HttpHelper.post(ApiUrls.submitOrderUrl, params, new ClaimResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }



    /*
     提交任务
     */
    public void submitTask(String productID,String taskID, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productID);
            params.put("taskID", taskID);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // ProfileResultHandler receives the reply to this POST, along with the caller's
            // callback.
            HttpHelper.post(ApiUrls.submitTaskUrl, params, new ProfileResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
     汇报service监控状态
    */
    public void monitorServiceSync(String packageName, String status, final ResultCallback<ServerResultBean> callback) {

        // Same connectivity rule applies; offline the toast is posted to the main thread.
        if (NetworkUtils.isConnected(ctx)) {

            RequestParams params = new RequestParams();
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());
            params.put("packageName", packageName);
            params.put("status", status);
            // SyncHttpClient runs the request on the calling thread and returns only after the
            // handler has run, so this method must not be called from the main thread, where
            // Android rejects network access.
            SyncHttpClient client = new SyncHttpClient();
            client.post(ApiUrls.monitorServiceUrl, params, new BalanceResultHandler(this, callback));
        } else {
            // The toast goes through mainHandler because this method is meant to run on a worker
            // thread, which is not the thread that can show UI.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(ctx, R.string.network_not_connect);
                }
            });
        }
    }

    /*
     汇报service监控状态
    */
    public void monitorServiceAsync(String packageName, String status, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {

            RequestParams params = new RequestParams();
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());
            params.put("packageName", packageName);
            params.put("status", status);
            // Sends through a new AsyncHttpClient rather than HttpHelper, to the same URL as
            // monitorServiceSync; the call returns at once, and SignInResultHandler gets the reply
            // later.
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(ApiUrls.monitorServiceUrl, params, new SignInResultHandler(this, callback));
        } else {
            // Unlike monitorServiceSync, this shows the toast directly, so this variant expects to
            // be called on the main thread.
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }


    /*
    放弃当前流程任务
    */
    public void giveupTask(String productId, String taskId, final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());
            params.put("productID", productId);
            params.put("taskID", taskId);

            // TaskResultHandler parses the reply into a ServerResultBean with Gson. It posts
            // TaskResultPoster on success and TaskResultErrorPoster on a network error or a parse
            // error.
            HttpHelper.post(ApiUrls.giveupTaskUrl, params, new TaskResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
    新手用户
    requestNewbie
    */
    public void requestNewbie(String shareId, String productId , final ResultCallback<ServerResultBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            // shareID is forwarded as given, together with the productID.
            params.put("shareID", shareId);
            params.put("productID", productId);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            HttpHelper.post(ApiUrls.requestNewbieUrl, params, new ShareTaskResultHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

    /*
     注册任务
    */
    public void registerTask(String productID, String taskID, final ResultCallback<RegisterTaskBean> callback) {

        if (NetworkUtils.isConnected(ctx)) {
            RequestParams params = new RequestParams();
            params.put("productID", productID);
            params.put("taskID", taskID);
            params.put("mobile", AppSettings.getInstance(ctx).getMobile());
            params.put("token", AppSettings.getInstance(ctx).getToken());

            // GET; RegisterTaskHandler receives the reply for the caller's RegisterTaskBean
            // callback.
            HttpHelper.get(ApiUrls.registerTaskUrl, params, new RegisterTaskHandler(this, callback));
        } else {
            ToastUtils.show(ctx, R.string.network_not_connect);
        }
    }

}
