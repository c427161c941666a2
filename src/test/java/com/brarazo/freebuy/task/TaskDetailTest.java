/*
 * Exercises ProductTaskDetailActivity for each kind of task against the test server. takeProduct
 * logs a user in and claims a product through TaskApi. openTab then shows the current-product tab,
 * and openRow taps a task row and stores the intent it starts in rowIntent, so the detail screen's
 * result can later be handed back to MainActivity. open builds the detail activity directly and
 * waits until the task name is filled in. install registers a package with a launcher activity in
 * Robolectric's package manager, so an app task finds its app installed. Assertions read toasts,
 * dialogs, started activities and services, and the server's request log.
 */
package com.brarazo.freebuy.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.AppTestCase;
import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.ProductTaskDetailActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.RegisterTaskActivity;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.bean.TaskDetailBean;
import com.brarazo.freebuy.server.CheckRunAppServer;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** ProductTaskDetailActivity: each task type's start, examine, give up, and the result back to the list. */
public class TaskDetailTest extends AppTestCase {
    private static final String MOBILE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private TaskFragment tab;
    private Intent rowIntent;

    private void takeProduct(String productId) {
        server.setUpdateVersion(1, "1.0");
        login(MOBILE);
        // An array lets the callback write the flag; on failure it stays false, so the wait below
        // never succeeds.
        boolean[] done = {false};
        TaskApi.getInstance(app).requestProduct(productId, new BaseApi.ResultCallback<ServerResultBean>() {
            // Only result code "2000" counts as a claimed product.
            public void onSuccess(ServerResultBean r) { done[0] = "2000".equals(r.getCode()); }
            public void onFailure(String error) { }
        });
        waitUntil(() -> done[0]);
    }

    /** The current-product tab with its tasks listed; the tab opens before the home tab is laid out. */
    private void openTab(String productId) {
        takeProduct(productId);
        // Opens MainActivity straight on the product tab rather than going through the home tab
        // first.
        main = startMainOn(R.id.tab_product);
        tab = (TaskFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
        // The task list loads asynchronously; an empty adapter means nothing is ready to tap yet.
        waitUntil(() -> tab.adapter.getCount() > 0);
    }

    /** Taps the task row and opens the detail screen it starts, once its detail is shown. */
    private ProductTaskDetailActivity openRow(int position) {
        ListView list = (ListView) tab.getView().findViewById(R.id.mylistview_tasklist);
        // No row view is passed; the click is driven by position alone.
        list.performItemClick(null, position, position);
        // Kept so receiveResult can later match the detail screen's result to the request that
        // opened it.
        rowIntent = shadowOf(main).getNextStartedActivity();
        return open(rowIntent);
    }

    private ProductTaskDetailActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume.
        ProductTaskDetailActivity detail = Robolectric.buildActivity(ProductTaskDetailActivity.class, intent).setup().get();
        // A non-empty task name is the sign that the task detail has arrived and the buttons are
        // set up.
        waitUntil(() -> text(detail, R.id.tv_task_name).length() > 0);
        return detail;
    }

    private ProductTaskDetailActivity open(String productId, String taskId) {
        return open(new Intent(app, ProductTaskDetailActivity.class)
                .putExtra("productID", productId).putExtra("taskID", taskId).putExtra("position", "0"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean logged(String request) {
        // Substring match anywhere in a log line, so method, path or body text can all be checked.
        return server.requestLog().stream().anyMatch(r -> r.contains(request));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A launcher component with a MAIN/LAUNCHER filter is registered as well, so a lookup of
        // the package's launch intent resolves to something.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private String shareIdOf(String mobile) throws Exception {
        String token = server.login(mobile);
        // Fetches the user's invite code directly over HTTP with a fresh login token and reads the
        // shareID field of the JSON reply.
        try (InputStream in = new URL(server.baseUrl() + "/v2.0.0/share-link?mobile=" + mobile + "&token=" + token).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("shareID").getAsString();
        }
    }

    @Test
    public void appTaskWithoutItsAppDownloadsAndInstallsTheApkAndGivingUpCloses() {
        takeProduct("p1001");
        ProductTaskDetailActivity detail = open("p1001", "t1102");
        assertEquals("试玩阅读应用", text(detail, R.id.tv_task_name));
        assertEquals("单一进度贡献：+30%", text(detail, R.id.tv_task_degree));
        detail.findViewById(R.id.tv_examine).performClick();
        // Examining before the task has started fails locally, and no submit-task request is sent.
        assertEquals("审核失败", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("/submit-task"));

        detail.findViewById(R.id.tv_start).performClick();
        // A download progress dialog appears, and CheckRunAppServer is started for the app's
        // package.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_progress));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CheckRunAppServer.class.getName(), service.getComponent().getClassName());
        assertEquals("com.example.readerapp", service.getStringExtra("packageName"));
        Intent[] install = new Intent[1];
        // The download runs in the background, so the test polls for the install intent; the
        // lambda stores each attempt in the array.
        waitUntil(() -> (install[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The saved APK's name must be its byte length, a dash and the package name, which ties
        // the file name to the size actually written.
        assertTrue(apk.getName().equals(apk.length() + "-com.example.readerapp.apk"));
        assertTrue(logged("POST /v2.0.0/start-task"));
        // After the start request, the start button's label changes to the one for resuming the
        // trial.
        waitUntil(() -> text(detail, R.id.tv_start).equals("继续试玩"));

        detail.findViewById(R.id.tv_give_up).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("已放弃该任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedAppTaskLaunchesAndItsExaminedCoinsGoBackToTheList() {
        // Registered before the tab opens, so the task sees its app as installed.
        install("com.example.readerapp");
        openTab("p1002");
        ProductTaskDetailActivity detail = openRow(1);
        assertEquals("任务奖励：200金币", text(detail, R.id.tv_task_degree));
        detail.findViewById(R.id.tv_start).performClick();
        // With the app installed, starting launches it instead of downloading an APK.
        assertEquals("com.example.readerapp", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
        waitUntil(() -> "任务已开始，完成后请提交审核".equals(ShadowToast.getTextOfLatestToast())
                && logged("monitor-service {mobile=" + MOBILE + ", packageName=com.example.readerapp, status=running"));

        detail.findViewById(R.id.tv_examine).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("任务完成，获得200金币", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(detail).getResultIntent();
        // All result extras are strings; position "1" matches the tapped row.
        assertEquals("1", result.getStringExtra("position"));
        assertEquals("40", result.getStringExtra("progress"));
        assertEquals("200", result.getStringExtra("coins"));

        // Delivers the detail screen's result to MainActivity as the answer to rowIntent; the tab
        // then shows the new coin total, marks row 1 done and updates the progress view.
        shadowOf(main).receiveResult(rowIntent, shadowOf(detail).getResultCode(), result);
        assertEquals("200/500", ((TextView) tab.getView().findViewById(R.id.tv_jindu_value)).getText().toString());
        assertEquals("done", tab.taskList.get(1).getStatus());
        assertEquals("40%", ((TextView) main.findViewById(R.id.tv_progress)).getText().toString());
        // A POST to app-statistics also follows the examined task.
        waitUntil(() -> logged("POST /v2.0.0/app-statistics"));
    }

    @Test
    public void installedRegisterTaskOpensTheUploadScreenAndExamineWantsScreenshots() {
        install("com.example.shopapp");
        takeProduct("p1001");
        ProductTaskDetailActivity detail = open("p1001", "t1104");
        detail.findViewById(R.id.tv_start).performClick();
        // A register task whose app is installed opens RegisterTaskActivity, passing the task id
        // and the task itself as a parcelable.
        Intent upload = shadowOf(detail).getNextStartedActivity();
        assertEquals(RegisterTaskActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("t1104", upload.getStringExtra("taskID"));
        assertEquals("注册购物应用", ((TaskDetailBean) upload.getParcelableExtra("task")).getTaskName());
        waitUntil(() -> logged("POST /v2.0.0/start-task"));

        detail.findViewById(R.id.tv_examine).performClick();
        waitUntil(() -> ShadowToast.showedToast("请先上传全部截图")); // the start-task answer may toast after it
        // The failed examine leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void examiningATaskThatCameWithoutATypeSubmitsIt() throws Exception {
        takeProduct("p1001");
        ProductTaskDetailActivity detail = open("p1001", "t1101");
        // Clears the private task type by reflection, so examine runs with no type and must still
        // send submit-task.
        Field task = ProductTaskDetailActivity.class.getDeclaredField("taskDetail");
        task.setAccessible(true);
        ((TaskDetailBean) task.get(detail)).setTaskType(null);
        detail.findViewById(R.id.tv_examine).performClick();
        waitUntil(() -> logged("POST /v2.0.0/submit-task"));
    }

    @Test
    public void inviteTaskOpensTheSharePanelAndSharesTheLinkToWeChat() {
        takeProduct("p1001");
        ProductTaskDetailActivity detail = open("p1001", "t1105");
        assertEquals("分享邀请链接", text(detail, R.id.tv_start));
        assertEquals("已邀请0人", text(detail, R.id.tv_examine));
        // For invite tasks the examine view shows the invite count and cannot be tapped.
        assertFalse(detail.findViewById(R.id.tv_examine).isClickable());

        detail.findViewById(R.id.tv_start).performClick();
        // Runs the work the click posted to the main looper, so the share panel and its mask are
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.task_detail_mask).getVisibility());
        GridView grid = (GridView) detail.findViewById(R.id.share_gridview);
        assertEquals("微信", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.share_item_title)).getText().toString());
        // The first grid item is WeChat; tapping it fetches the share link and sends the web page
        // request.
        grid.performItemClick(null, 0, 0);
        waitUntil(() -> ShadowLog.getLogsForTag("WXAPI").stream().anyMatch(l -> l.msg.startsWith("sendReq webpage")));
        assertTrue(logged("GET /v2.0.0/share-link"));
        // The share fragment is removed once the share is sent.
        assertNull(detail.getFragmentManager().findFragmentByTag("share_fragment"));
    }

    @Test
    public void newbieTaskTakesAnotherUsersInviteCodeAndReturnsProgress() throws Exception {
        // One code belongs to another user and one to the test user, so both the rejection and the
        // success path can be tried.
        String friendCode = shareIdOf("13900000009");
        String ownCode = shareIdOf(MOBILE);
        openTab("p1001");
        // Row 5 of the task list is the newbie task, which is examined automatically.
        ProductTaskDetailActivity detail = openRow(5);
        assertEquals("自动审核", text(detail, R.id.tv_examine));

        detail.findViewById(R.id.tv_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = (EditText) dialog.findViewById(R.id.et_input_code);
        dialog.findViewById(R.id.tv_dialog2_ok).performClick();
        // Confirming with an empty code is refused locally.
        assertEquals("请填写完整内容", ShadowToast.getTextOfLatestToast());
        code.setText(ownCode);
        dialog.findViewById(R.id.tv_dialog2_ok).performClick();
        waitUntil(() -> "不能使用自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // Entering the user's own code is rejected and keeps the detail screen open.
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.tv_start).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_code)).setText(friendCode.toLowerCase());
        dialog.findViewById(R.id.tv_dialog2_ok).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("邀请码验证成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(detail).getResultIntent();
        // The newbie task returns progress "10"; the tab then shows "10%" and marks row 5 done.
        assertEquals("10", result.getStringExtra("progress"));
        shadowOf(main).receiveResult(rowIntent, shadowOf(detail).getResultCode(), result);
        assertEquals("10%", ((TextView) tab.getView().findViewById(R.id.tv_jindu_value)).getText().toString());
        assertEquals("done", tab.taskList.get(5).getStatus());
    }
}
