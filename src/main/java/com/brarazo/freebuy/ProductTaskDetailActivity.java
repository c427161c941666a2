/*
 * Shows one task, fetched by TaskApi for the product and task ids passed in the launching intent,
 * and makes the start button act on the task's type. Invite tasks open a share panel. App tasks
 * launch the app or download it, then start a CheckRunAppServer watcher. Register tasks open
 * RegisterTaskActivity, and newbie tasks ask for an invite code. Server replies and share results
 * go to small callback and listener objects built with this activity, which can reach its
 * package-private methods such as bindTaskDetail and the share helpers. The Weibo, WeChat and QQ
 * clients are built lazily, once, and shareShowing decides whether a key press closes the share
 * panel.
 */
package com.brarazo.freebuy;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.brarazo.freebuy.bean.ShareLinkBean;
import com.brarazo.freebuy.bean.TaskDetailBean;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.common.AppInstallUtil;
import com.brarazo.freebuy.common.AppUpdateManager;
import com.brarazo.freebuy.common.ImageDisplayer;
import com.brarazo.freebuy.common.PreferenceStore;
import com.brarazo.freebuy.common.ToastUtils;
import com.brarazo.freebuy.server.CheckRunAppServer;
import com.brarazo.freebuy.task.ShareFragment;

import java.io.ByteArrayOutputStream;

public class ProductTaskDetailActivity extends BaseActivity implements IWeiboHandler.Response,IUiListener,
        ShareFragment.ShareListener {
    private TextView taskNameView, taskDegreeView, taskDetailNameView, taskStepView, middleTitleView, startButton, examineButton, giveUpButton;
    private ImageView taskIcon;

     String position;
    LinearLayout backLayout;
    boolean isRunning,isFinished;
    /**
     * Read from the launching intent in loadTaskDetail; every server call on this screen sends
     * them as the product and task keys.
     */
    private String productId,taskId;

    private TaskApi serverApi;
    /**
     * Intent of the running CheckRunAppServer, or null when none is running; startAppCheckService
     * and stopAppCheckService keep it in step with the service.
     */
    private Intent serviceIntent;
    /**
     * Built on the first showShareMask and reused on later ones, with this activity as its
     * listener.
     */
    private Fragment shareFragment;
    /**
     * True from showShareMask until hideShareMask; onKeyDown uses it to close the panel instead of
     * handling the key normally.
     */
    private Boolean shareShowing=false;
    private IWeiboShareAPI weiboApi = null;
    private PreferenceStore appConfig;
    private IWXAPI wxApi;
    private Tencent qqApi;
    /**
     * Left null by this class's own code until set from outside; while it is null, the start
     * button reloads the detail instead of acting.
     */
    TaskDetailBean taskDetail;
    /**
     * Guards initShareSdks so the share clients are created at most once, whether onResume or
     * showShareMask runs first.
     */
    private boolean initialized=false;
    /**
     * Binds the header and task views and sends clicks on start, examine, give-up, back and the
     * share mask to onClick.
     */
    private void initViews() {
        middleTitleView = (TextView) findView(R.id.tv_middle);
        middleTitleView.setText(R.string.task_detail);
        taskIcon = (ImageView) findViewById(R.id.iv_task_icon);
        taskNameView = (TextView) findViewById(R.id.tv_task_name);
        taskDegreeView = (TextView) findViewById(R.id.tv_task_degree);
        taskDetailNameView = (TextView) findViewById(R.id.tv_task_detail_name);
        taskStepView = (TextView) findViewById(R.id.tv_task_step);
        startButton = (TextView) findView(R.id.tv_start);
        examineButton = (TextView) findView(R.id.tv_examine);
        giveUpButton = (TextView) findView(R.id.tv_give_up);
        backLayout = (LinearLayout) findView(R.id.ll_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
        examineButton.setOnClickListener(this);
        giveUpButton.setOnClickListener(this);
        // A tap on the dimmed mask behind the share panel closes the panel.
        findViewById(R.id.task_detail_mask).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews because the fetched detail is shown in those views.
        loadTaskDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the app-check service so it does not keep running after this screen is gone.
        stopAppCheckService();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_task_detail;
    }

    /**
     * Does nothing when no service is tracked; clearing the field makes repeated calls harmless.
     */
    public void stopAppCheckService() {
        if (serviceIntent != null) {
            stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    /**
     * Reads the ids from the intent on every call, so a retry from the start button repeats the
     * same request; the answer goes to ProductTaskDetailCallback.
     */
    final void loadTaskDetail() {
        serverApi = TaskApi.getInstance(getApplicationContext());
        appConfig = PreferenceStore.getInstance(this);
        taskId = getIntent().getStringExtra("taskID");
        productId = getIntent().getStringExtra("productID");
        position=getIntent().getStringExtra("position");
        serverApi.getTaskDetail(productId,taskId, new ProductTaskDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                // A tap before the detail has arrived only retries the fetch.
                if (taskDetail==null){
                    loadTaskDetail();
                    break;
                }
                // The type checks are separate ifs, but each compares against a different string,
                // so at most one branch runs per tap.
                if (!(taskDetail.getTaskType()==null) && taskDetail.getTaskType().equals("InviteTask")) {
                    showShareMask();
                }
                // App tasks: an installed app is reported as running and launched; otherwise a
                // cached APK is installed or a download is started. In every case the watcher is
                // restarted and the start is reported.
                if (!(taskDetail.getTaskType()==null) && (taskDetail.getTaskType().equals("AppTask") || taskDetail.getTaskType().equals("SubappTask"))) {
                    if (AppInstallUtil.isAppInstalled(ProductTaskDetailActivity.this, taskDetail.getPackageName())) {
                        markTaskRunning(taskDetail.getPackageName());
                        AppInstallUtil.launchApp(taskDetail.getPackageName(),this);
                    } else {
                        // The APK name is the package name plus ".apk"; for example,
                        // "com.example.game" gives "com.example.game.apk", which is handed to
                        // AppUpdateManager.
                        String filename = taskDetail.getPackageName() + ".apk";
                        AppUpdateManager appUpdate = new AppUpdateManager(this, filename);
                        if (appUpdate.hasDownloadedApk())
                            appUpdate.installApk();
                        else {
                            // When the download ends, ProductTaskResumeListener is told; the
                            // register branch uses ProductTaskReloadListener instead.
                            appUpdate.callback = new ProductTaskResumeListener(this);
                            appUpdate.startDownload(taskDetail.getUrl());
                        }
                    }
                    // Stops any earlier watcher before starting one for this package, so only one
                    // service intent is tracked.
                    stopAppCheckService();
                    startAppCheckService(taskDetail.getPackageName());
                    reportTaskStarted();
                }
                if (!(taskDetail.getTaskType()==null) && taskDetail.getTaskType().equals("RegisterTask")) {
                    // RegisterTaskActivity reads these same extra keys, "task", "taskID" and
                    // "productID", in its onCreate.
                    if (AppInstallUtil.isAppInstalled(ProductTaskDetailActivity.this, taskDetail.getPackageName())) {
                        Intent intent = new Intent(this, RegisterTaskActivity.class);
                        intent.putExtra("task",taskDetail);
                        intent.putExtra("taskID",taskId);
                        intent.putExtra("productID",productId);
                        startActivity(intent);
                    } else {
                        String filename = taskDetail.getPackageName() + ".apk";
                        AppUpdateManager appUpdate = new AppUpdateManager(this, filename);
                        if (appUpdate.hasDownloadedApk())
                            appUpdate.installApk();
                        else {
                            appUpdate.callback = new ProductTaskReloadListener(this);
                            appUpdate.startDownload(taskDetail.getUrl());
                        }
                    }
                    // The start is reported even when the app still has to be installed.
                    reportTaskStarted();
                }
                if (!(taskDetail.getTaskType()==null) && taskDetail.getTaskType().equals("NewbieTask")) {
                    showInviteCodeDialog(taskDetail);
                }
                break;
            case R.id.task_detail_mask:
                hideShareMask();break;
            case R.id.tv_examine:
                // For app and subapp tasks, submission is refused with a toast unless the app is
                // installed; other types, and a detail that is still null, are submitted directly.
                // The constant-first equals also copes with a null type.
                if (taskDetail != null && ("AppTask".equals(taskDetail.getTaskType()) || "SubappTask".equals(taskDetail.getTaskType()))) {
                    if (!AppInstallUtil.isAppInstalled(ProductTaskDetailActivity.this, taskDetail.getPackageName())) {
                        ToastUtils.showMessage(this, "审核失败");
                        break;
                    }
                }
                examineTask();
                break;
            case R.id.tv_give_up:
                giveUpTask();
                break;
            case R.id.ll_back:
                finish();break;
        }
    }

    /**
     * Tells the server, through monitorServiceAsync, that the given package is in the "running"
     * state; the reply goes to ProductTaskEmptyCallback.
     */
    private void markTaskRunning(String packageName) {
        TaskApi api = TaskApi.getInstance(getApplicationContext());
        api.monitorServiceAsync(packageName, "running", new ProductTaskEmptyCallback(this));

    }

    /**
     * Asks the server to review the task; the reply is handled by ProductTaskPayCallback.
     */
    private void examineTask() {
        serverApi.submitTask(productId, taskId,
                new ProductTaskPayCallback(this));
    }


    /**
     * Reports the start of the task; the reply is handled by ProductTaskMessageCallback.
     */
    private void reportTaskStarted() {
        serverApi.startTask(productId,taskId,new ProductTaskMessageCallback(this));
    }

    /**
     * Abandons the task on the server; ProductTaskCloseCallback handles the reply.
     */
    private void giveUpTask() {
        serverApi.giveupTask(productId,taskId, new ProductTaskCloseCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Called by ShareFragment with the chosen target; it requests a share link for that target and
     * closes the panel.
     */
    @Override
    public void onShareSelected(final String target) {
        submitShareResult(target);
        hideShareMask();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Creates and registers the Weibo and WeChat clients and creates the QQ client; later calls to
     * the share methods and onNewIntent need these fields.
     */
    private void initShareSdks() {
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Depends on weiboApi, which initShareSdks sets on the first onResume or the first
        // showShareMask.
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Of the Weibo response codes, only 2 gets a message; every other code is ignored.
        switch (baseResponse.errCode) {
            // 错误码 2：分享失败
            case 2:
                ToastUtils.showMessage(this, "分享失败");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds the share clients only on the first resume.
        if(!initialized){
            initialized=true;
            initShareSdks();
        }
    }

    /**
     * Sends the text and a 120×120 thumbnail of the image to Weibo, with the current time in
     * milliseconds as the transaction id.
     */
    void shareToWeibo(String textContent, Bitmap image){
        TextObject txtObject = new TextObject();
        txtObject.text = textContent;
        ImageObject imgObject = new ImageObject();
        //压缩图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(image, 120, 120, true);
        imgObject.setImageObject(thumbBmp);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = txtObject;
        weiboMessage.imageObject = imgObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        weiboApi.sendRequest(this, request);
    }

    /**
     * Shares a link card to QQ with a fixed title and app name; this activity receives the result
     * as the IUiListener.
     */
    void shareToQq(String imageUrl,String targetUrl,String content) {
        Bundle params = new Bundle();
        params.putString("title", "百件商品免费淘");
        params.putString("imageUrl",imageUrl );
        params.putString("targetUrl",targetUrl);
        params.putString("summary",content);
        params.putString("appName", "免费淘");
        qqApi.shareToQQ(this, params,this);
    }

    /**
     * Sends a web-page message to WeChat; toCircle picks the timeline scene over a chat session.
     * The thumbnail is a 120×120 scaled copy encoded as PNG.
     */
    final void shareToWeixin(String fullUrl, String shareTitle, String shareContent, Bitmap shareBitmap, Boolean toCircle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = fullUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        //压缩图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBitmap, 120, 120, true);
        // Passing true recycles the thumbnail once its bytes are taken.
        msg.thumbData = bitmapToPngBytes(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = toCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq returning false is only logged; the user sees nothing.
        Boolean res = wxApi.sendReq(req);
        if (!res)
            Log.e("ProductTaskDetail", "Failed to share to weixin.");

    }

    /**
     * bitmap to byte array.
     *
     * @param bmp        input
     * @param needRecyle recycle
     * @return byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecyle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 80 for this format.
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        // Recycling is only done after compress has written every byte to the stream.
        if (needRecyle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch only prints what it
            // gets.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends the current time in milliseconds to the type; for example, "webpage" at
     * 1700000000000 ms gives "webpage1700000000000". A null type gives the digits alone.
     */
    private String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs ProductShareImageTask on a new background thread with no handle kept, so it cannot be
     * cancelled from here.
     */
    void loadBitmapInto(String shareUrl, ImageView qrcodeView, Bitmap shareBitmap) {
        new Thread(new ProductShareImageTask(this, shareUrl, shareBitmap, qrcodeView)).start();
    }

    /**
     * Restarts CheckRunAppServer for the given package, which it receives under the "packageName"
     * extra; any service started earlier is stopped first.
     */
    public void startAppCheckService(String packageName) {
        if (serviceIntent != null)
            stopService(serviceIntent);
        serviceIntent = new Intent(this, CheckRunAppServer.class);
        serviceIntent.putExtra("packageName", packageName);
        startService(serviceIntent);
    }

    void shareBySms(ShareLinkBean shareLink) {
        // "smsto:" with no number opens the SMS composer with no recipient, and the body is the
        // share title and URL on two lines.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", shareLink.getShareTitle() + "\n" + shareLink.getShareUrl());
        startActivity(intent);
    }

    /**
     * Shows the dialog first, then loads the share image asynchronously through ImageLoader;
     * ProductShareImageLoader gets the QR view to fill. A touch outside the dialog closes it.
     */
    void showQrCodeDialog(ShareLinkBean shareLink) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pro_qrcode, null);
        ImageView qrCodeView = (ImageView) view.findViewById(R.id.iv_qrcode);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ImageLoader.getInstance().loadImage(shareLink.getShareImagUrl(), new ProductShareImageLoader(this, shareLink, qrCodeView));
    }

    /**
     * Both buttons get the dialog so they can close it; the confirm listener also gets the
     * EditText to read the typed code.
     */
    private void showInviteCodeDialog(TaskDetailBean taskDetail) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invitecode, null);
        TextView messageView = (TextView) view.findViewById(R.id.tv_dialog_text);
        messageView.setText(R.string.input_invite_code);
        EditText inviteView = (EditText) view.findViewById(R.id.et_input_code);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_dialog2_ok);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_dialog2_cancel);
        confirmView.setOnClickListener(new ProductTaskInputConfirmListener(this, inviteView, dialog));
        cancelView.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Sends the invite code together with productId only; ProductTaskPayResultCallback handles the
     * reply.
     */
    final void submitInviteCode(String inviteCode) {
        serverApi.requestNewbie(inviteCode, productId,new ProductTaskPayResultCallback(this));
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onComplete(Object o) {

    }

    /**
     * Fills the views from a fetched detail; a null result leaves them untouched. The reward line
     * shows coins when present; otherwise it shows the value as a percent, for example value "5"
     * gives "+5%". Labels and button states are then adjusted by task type.
     */
    void bindTaskDetail(TaskDetailBean result) {
        if (result != null) {
            if (result.getImageUrl() != null) {
                ImageDisplayer.displayImage(taskIcon, 500, result.getImageUrl());
            }
            taskNameView.setText(result.getTaskName());
            if (result.getCoins()!=null && !result.getCoins().equals("")){
                taskDegreeView.setText("任务奖励：" +result.getCoins()+"金币");
            }else{
                taskDegreeView.setText("单一进度贡献："+"+"+result.getValue().concat("%"));
            }
            taskDetailNameView.setText(result.getBriefDesc());
            taskStepView.setText(result.getDetailDesc());
            // Invite tasks turn the examine button into a gray, unclickable count of invited
            // people.
            if (result.getTaskType().equals("InviteTask")){
                startButton.setText("分享邀请链接");
                examineButton.setText(getResources() .getString(R.string.text_yiyiaoqing)+result.getInvitNum()+"人");
                examineButton.setBackgroundResource(R.drawable.stroke_round_gray_bg);
                examineButton.setTextColor(getResources().getColor(R.color.app_gray_font));
                examineButton.setClickable(false);
            }
            if (result.getTaskType().equals("AppTask")){
                // An app task with isStart "Y" has already started, so the start button is
                // relabelled.
                if(result.getIsStart().equals("Y")){
                    startButton.setText(R.string.cotinue_15);
                }
            }
            // Newbie tasks are reviewed automatically, so the examine button is grayed out and
            // made unclickable.
            if (result.getTaskType().equals("NewbieTask")){
                examineButton.setText("自动审核");
                examineButton.setBackgroundResource(R.drawable.stroke_round_gray_bg);
                examineButton.setTextColor(getResources().getColor(R.color.app_gray_font));
                examineButton.setClickable(false);
            }
            if (result.getTaskType().equals("RegisterTask")){
                if(result.getIsStart().equals("Y")){
                    startButton.setText("上传截图");
                }
            }


        }
    }

    /**
     * While the share panel is open, any key press, not only back, hides it and returns false
     * without reaching super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (shareShowing) {
            result = false;
            hideShareMask();
        } else
            result = super.onKeyDown(keyCode, event);

        return result;
    }

    /**
     * Makes sure the share clients exist, then shows the mask and adds ShareFragment under the tag
     * "share_fragment", which hideShareMask uses to find it.
     */
    private void showShareMask() {
        if (!initialized) {
            initialized = true;
            initShareSdks();
        }
        if (shareFragment == null) {
            shareFragment = new ShareFragment();
            ((ShareFragment) shareFragment).listener = this;
        }
        View maskView = findViewById(R.id.task_detail_mask);
        if (maskView != null) {
            maskView.setVisibility(View.VISIBLE);
            // The fade-in only runs on API levels above ICE_CREAM_SANDWICH; below that, the mask
            // is just made visible.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                maskView
                        .animate()
                        .setListener(new FadeInAnimationListener(this, maskView))
                        .alpha(1.0f).setDuration(500)
                        .start();
            }
        }
        getFragmentManager()
                .beginTransaction()
                .add(R.id.share_frame, shareFragment, "share_fragment")
                .commit();
        shareShowing=true;
    }

    private void hideShareMask() {
        View maskView = findViewById(R.id.task_detail_mask);
        if (maskView != null) {
             // On newer API levels the mask fades out through FadeOutAnimationListener; on older
             // ones it is hidden at once.
             if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                maskView
                        .animate()
                        .setListener(new FadeOutAnimationListener(this, maskView))
                        .alpha(0.0f)
                        .setDuration(500)
                        .start();
            } else {
                maskView.setVisibility(View.GONE);
            }
        }
        // Finding the fragment by tag makes the removal a no-op when the panel was never added.
        Fragment fragment = getFragmentManager().findFragmentByTag("share_fragment");
        if (fragment != null) {
            getFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
        shareShowing=false;
    }

    /**
     * Asks the server for the product's share link; ProductShareLinkCallback gets the chosen
     * target so it can share there.
     */
    private void submitShareResult(String shareType) {
        serverApi.shareLink(productId,new ProductShareLinkCallback(this, shareType));
    }


}
