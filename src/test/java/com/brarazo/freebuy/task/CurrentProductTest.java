/*
 * Exercises the current-product tab inside MainActivity against the test server. openTab logs in,
 * takes a product through TaskApi, starts MainActivity on the product tab and waits until the
 * fragment's adapter lists tasks. Tests then click rows through the ListView so the tab's own item
 * listener runs. Progress is read from the tab's tv_jindu_value and from MainActivity's
 * tv_progress, and server effects from the request log.
 */
package com.brarazo.freebuy.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarazo.freebuy.AddressListActivity;
import com.brarazo.freebuy.AppTestCase;
import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.ProductTaskDetailActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.bean.TaskListBean;
import com.brarazo.freebuy.common.AppSettings;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** The current-product tab (TaskFragment in MainActivity): tasks, check-in, approval, give up. */
public class CurrentProductTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private TaskFragment tab;

    /** Runs one of the app's API calls and waits for its answer. */
    private ServerResultBean call(Consumer<BaseApi.ResultCallback<ServerResultBean>> request) {
        ServerResultBean[] result = new ServerResultBean[1];
        boolean[] done = {false};
        request.accept(new BaseApi.ResultCallback<ServerResultBean>() {
            public void onSuccess(ServerResultBean r) { result[0] = r; done[0] = true; }
            public void onFailure(String error) { done[0] = true; }
        });
        waitUntil(() -> done[0]);
        return result[0];
    }

    /** Logs in, takes the product and opens the current-product tab once its tasks are listed. */
    private void openTab(String productId) {
        // Fixes the update version the server reports before the main screen starts.
        server.setUpdateVersion(1, "1.0");
        login("13800000001");
        assertEquals("2000", call(cb -> TaskApi.getInstance(app).requestProduct(productId, cb)).getCode());
        main = startMainOn(R.id.tab_product);
        tab = (TaskFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
        // Tasks load asynchronously after the tab opens, and an empty adapter means they have not
        // arrived yet.
        waitUntil(() -> tab.adapter.getCount() > 0);
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private View row(int position) {
        ListView list = (ListView) tab.getView().findViewById(R.id.mylistview_tasklist);
        // Builds a fresh row from the adapter rather than reading the ListView's children, so rows
        // not laid out on screen can be checked too.
        return tab.adapter.getView(position, null, list);
    }

    private void clickRow(int position) {
        ListView list = (ListView) tab.getView().findViewById(R.id.mylistview_tasklist);
        // performItemClick runs the list's item listener with that row view, just as a tap would.
        list.performItemClick(row(position), position, position);
    }

    @Test
    public void checkinToFullProgressThenApprovalSubmitsTheOrderToTheChosenAddress() {
        openTab("p1006");
        // The address is created after the tab opens, and it is the one entry the address list
        // will show later.
        call(cb -> AccountApi.getInstance(app).createAddress("张三", "13800000002", "人民路1号", "1", cb));
        assertEquals("0%", text(R.id.tv_jindu_value));
        // The approval button stays hidden until progress is complete.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_submit_approve).getVisibility());

        // Row 0 is the check-in. On this product a single check-in is worth all of the progress.
        clickRow(0);
        waitUntil(() -> text(R.id.tv_jindu_value).equals("100%"));
        assertEquals("任务完成，进度+100%", ShadowToast.getTextOfLatestToast());
        // The check-in row's brief text changes to say today's check-in is done.
        assertEquals("今日已签到", tab.taskList.get(0).getBriefDesc());
        assertEquals("100%", ((TextView) main.findViewById(R.id.tv_progress)).getText().toString());
        View approve = tab.getView().findViewById(R.id.tv_submit_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());

        approve.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The approval button opens the address list in selection mode.
        assertTrue(pick.getBooleanExtra("selection", false));
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        ListView list = (ListView) addresses.findViewById(R.id.lv_address);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Choosing an address finishes the list with a result, which is handed back to main as its
        // activity result.
        list.performItemClick(null, 0, 0);
        assertTrue(addresses.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("审核提交成功，我们将尽快为您发货",
                ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText().toString());
        // The order is posted with the chosen address's ID, whose logged value begins with "A".
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST /v2.0.0/submit-order {addressID=A")));
        dialog.findViewById(R.id.tv_dialog2_ok).performClick();
        assertFalse(dialog.isShowing());
        // Confirming the dialog clears the stored product and hides the progress shown in the
        // title bar.
        assertEquals("", AppSettings.getInstance(app).getMyProductId());
        assertEquals(View.GONE, main.findViewById(R.id.tv_progress).getVisibility());
    }

    @Test
    public void givingUpFromThePopupClearsTheProduct() {
        openTab("p1001");
        main.findViewById(R.id.iv_rigth).performClick();
        // The give-up item sits in the popup opened by the right title icon, and the confirm
        // dialog must be accepted before the request goes out.
        tab.popupWindow.getContentView().findViewById(R.id.ll_giveup_product).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ensure).performClick();
        waitUntil(() -> "已放弃该产品".equals(ShadowToast.getTextOfLatestToast()));
        // With no product, the placeholder layout shows, the task list hides and the right icon
        // disappears.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layout_norProduct).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.pull_renwu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_rigth).getVisibility());
        assertEquals("", AppSettings.getInstance(app).getMyProductId());
        assertEquals(0, tab.adapter.getCount());
    }

    @Test
    public void taskRowsShowStockAndRewardAndClicksBranchOnStockStatusAndType() {
        openTab("p1001");
        // Rows show their reward in red while it can be claimed, and in gray once done or out of
        // stock.
        int red = app.getResources().getColor(R.color.red), gray = app.getResources().getColor(R.color.gray);
        TextView appValue = (TextView) row(1).findViewById(R.id.tv_value);
        // Row 1 is a task with a 30% reward and 20 left. Row 0, the check-in, shows no stock
        // count.
        assertEquals("+30%", appValue.getText().toString());
        assertEquals(red, appValue.getCurrentTextColor());
        assertEquals("剩余数量：20个", ((TextView) row(1).findViewById(R.id.tv_stockNum)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_stockNum).getVisibility());
        assertEquals(gray, ((TextView) row(7).findViewById(R.id.tv_value)).getCurrentTextColor());

        // Row 7 is out of stock, so clicking it only toasts and sends nothing.
        clickRow(7);
        assertEquals("该任务已领完", ShadowToast.getTextOfLatestToast());
        clickRow(0);
        // Checking in on p1001 adds 10% and turns the row gray.
        waitUntil(() -> text(R.id.tv_jindu_value).equals("10%"));
        assertEquals(gray, ((TextView) row(0).findViewById(R.id.tv_value)).getCurrentTextColor());
        clickRow(0);
        // A second click on a completed task only toasts, and the log confirms a single
        // submit-task.
        assertEquals("该任务已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requestLog().stream().filter(r -> r.contains("/submit-task")).count());

        // Row 6 starts no activity on click. Row 1 opens the task detail with taskID, productID
        // and position, all as strings.
        clickRow(6);
        assertNull(shadowOf(main).getNextStartedActivity());
        clickRow(1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1102", detail.getStringExtra("taskID"));
        assertEquals("p1001", detail.getStringExtra("productID"));
        assertEquals("1", detail.getStringExtra("position"));
    }

    @Test
    public void coinProductCountsCoinsAndCheckinRaisesTheirShareOfThePrice() {
        openTab("p1005");
        // Coin products show progress as collected/total coins instead of a percentage, and hide
        // the price description.
        assertEquals("0/300", text(R.id.tv_jindu_value));
        assertEquals("300金币", text(R.id.tv_price));
        assertEquals(View.GONE, main.findViewById(R.id.ren_wu_price_desc).getVisibility());
        assertEquals("100金币", ((TextView) row(0).findViewById(R.id.tv_value)).getText().toString());

        clickRow(0);
        waitUntil(() -> text(R.id.tv_jindu_value).equals("100/300"));
        // 100 of 300 coins is 100*100/300 = 33.33: the bar stores the integer 33, while the title
        // shows two decimals as "33.33%".
        assertEquals(33, ((ProgressBar) tab.getView().findViewById(R.id.pb_value)).getProgress());
        assertEquals("33.33%", ((TextView) main.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void aLaterPageOfTasksJoinsTheListAndItsRowsOpen() {
        openTab("p1006");
        // Gson parses a string leniently, which accepts the unquoted names and single quotes here.
        // The new page's task is appended after p1006's single task, so it sits at position 1.
        new TaskListCallback(tab).onSuccess(new Gson().fromJson(
                "{data:[{taskID:'t9',taskType:'AppTask',status:'new',stockNum:'5'}]}", TaskListBean.class));
        clickRow(1);
        assertEquals("t9", shadowOf(main).getNextStartedActivity().getStringExtra("taskID"));
    }

    @Test
    public void coinProductAnsweredAfterTheTabIsLeftStillLoadsItsTasks() {
        login("13800000001");
        call(cb -> TaskApi.getInstance(app).requestProduct("p1005", cb));
        // The product tab is opened and then left for the user tab before the activity resumes, so
        // the product's answer arrives after the tab is gone.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().findViewById(R.id.tab_product).performClick();
        // Commits each fragment switch at once, so every click's tab is really shown before the
        // next click.
        controller.get().getFragmentManager().executePendingTransactions();
        controller.get().findViewById(R.id.tab_user).performClick();
        controller.get().getFragmentManager().executePendingTransactions();
        controller.start().resume().visible();
        // The tasks request must still go out even though the tab was left.
        waitUntil(() -> server.requestLog().stream().anyMatch(r -> r.contains("/tasks-for-product")));
    }

    @Test
    public void checkinOfflineOnlyToasts() {
        openTab("p1001");
        offline();
        clickRow(0);
        // Offline, the check-in click only toasts the not-connected text: progress stays at 0% and
        // no submit-task is sent.
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals("0%", text(R.id.tv_jindu_value));
        assertFalse(server.requestLog().stream().anyMatch(r -> r.contains("/submit-task")));
    }
}
