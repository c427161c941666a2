/*
 * Tests the order list and FAQ screens while logged in; the @Before gives every test a token. call
 * runs one API method with a callback that keeps the result, waits for it and requires code
 * "2000". orderListShowsASubmittedOrder builds a real order in steps: address, product request,
 * task submission and order. It then opens the list.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** OrderListActivity and FaqActivity. */
public class OrderFaqTest extends AppTestCase {

    @Before
    public void logIn() {
        login("13800001234");
    }

    /** Runs one of the app's API calls and waits for its successful answer. */
    private static ServerResultBean call(Consumer<BaseApi.ResultCallback<ServerResultBean>> request) {
        // A one-element array lets the anonymous callback store the result, since captured locals
        // must be effectively final.
        ServerResultBean[] out = new ServerResultBean[1];
        request.accept(new BaseApi.ResultCallback<ServerResultBean>() {
            @Override public void onSuccess(ServerResultBean result) { out[0] = result; }
            // A failure answer raises an AssertionError that carries the server's error text.
            @Override public void onFailure(String error) { throw new AssertionError(error); }
        });
        waitUntil(() -> out[0] != null);
        // The server's message becomes the failure text when the code is not "2000".
        assertEquals(out[0].getMessage(), "2000", out[0].getCode());
        return out[0];
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void noOrdersToastsEmpty() {
        Robolectric.setupActivity(OrderListActivity.class);
        waitUntil(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderListShowsASubmittedOrder() {
        Context app = RuntimeEnvironment.getApplication();
        TaskApi tasks = TaskApi.getInstance(app);
        // getExtra1 carries the new address id, which submitOrder needs below.
        String addressId = call(cb -> AccountApi.getInstance(app).createAddress("张三", "13912345678", "北京市海淀区1号", "1", cb)).getExtra1();
        call(cb -> tasks.requestProduct("p1006", cb));
        call(cb -> tasks.submitTask("p1006", "t1601", cb));
        call(cb -> tasks.submitOrder(addressId, cb));

        OrderListActivity activity = Robolectric.setupActivity(OrderListActivity.class);
        ListView list = activity.findViewById(R.id.lv_order);
        // The list fills after the server answers, so this polls until the one order shows.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // A null convertView makes the adapter inflate a fresh row for the checks.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("折叠雨伞", text(row, R.id.tv_order_pname));
        assertEquals("待发货", text(row, R.id.tv_orderstate));
        assertTrue(text(row, R.id.tv_order_remark).contains("张三"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_order_remark).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_mailer).getVisibility());
    }

    @Test
    public void ordersOfflineToastAndSendNothing() {
        offline();
        Robolectric.setupActivity(OrderListActivity.class);
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // Offline, the screen sends no request at all.
        assertTrue(server.requestLog().isEmpty());
    }

    @Test
    public void faqListShowsQuestions() {
        FaqActivity activity = Robolectric.setupActivity(FaqActivity.class);
        ListView list = activity.findViewById(R.id.lv_faq);
        // The server's FAQ has three entries; waiting for that count shows the answer has been
        // bound.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("如何免费领取商品？", text(row, R.id.tv_title));
        assertTrue(text(row, R.id.tv_content).startsWith("在首页选择商品"));
    }
}
