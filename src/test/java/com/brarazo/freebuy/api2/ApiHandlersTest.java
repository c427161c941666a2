/*
 * Runs the API singletons against the test server and also feeds response handlers raw status
 * codes and body bytes directly, recording what each passes to ResultCallback. Rec counts callback
 * calls and keeps the last result or error, so a test can assert both the value and that exactly
 * one call happened. Results reach the callback through the main looper. Tests that call a handler
 * directly therefore drain the looper with idle() before asserting, while tests that send real
 * requests wait with waitUntil.
 */
package com.brarazo.freebuy.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brarazo.freebuy.AppTestCase;
import com.brarazo.freebuy.bean.FaqListBean;
import com.brarazo.freebuy.bean.OrderListBean;
import com.brarazo.freebuy.bean.ProductListBean;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The API objects' request rules and what each kind of response handler hands to ResultCallback. */
public class ApiHandlersTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what reaches the callback. */
    static class Rec<T> implements BaseApi.ResultCallback<T> {
        /**
         * Counts onSuccess and onFailure together, so one number shows whether a callback fired at
         * all and whether it fired twice.
         */
        int calls;
        T result;
        String error;

        @Override
        public void onSuccess(T r) {
            calls++;
            result = r;
        }

        @Override
        public void onFailure(String e) {
            calls++;
            error = e;
        }
    }

    /**
     * Runs every task queued on the main looper, which is where handlers deliver their results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userApiHandlersGiveBeanNullForEmptyBodyAndEmptyTextForBodilessFailure() {
        UserApi api = UserApi.getInstance(app);
        Rec<ServerResultBean> sent = new Rec<>();
        api.sendVerificationCode("13800000001", "m1", sent);
        waitUntil(() -> sent.calls == 1);
        assertEquals("2000", sent.result.getCode());
        // The server records the code sent to each mobile, and the code must be exactly six
        // digits.
        assertTrue(server.lastCode("13800000001").matches("\\d{6}"));

        Rec<ServerResultBean> empty = new Rec<>();
        // Status 200 with a zero-length body: this handler treats the body as optional and still
        // reports success, with a null bean.
        new OptionalBodyJsonHandler(api, empty).onSuccess(200, null, new byte[0]);
        idle();
        assertEquals(1, empty.calls);
        assertNull(empty.result);

        Rec<ServerResultBean> failed = new Rec<>();
        // Status 0 with null headers, a null body and an exception: with no body text, the error
        // handed on is an empty string, not the exception message.
        new ParsedResponseHandler(api, failed).onFailure(0, null, null, new RuntimeException("refused"));
        idle();
        assertEquals("", failed.error);
    }

    @Test
    public void productsArePagedAndAnEmptyBodyReachesOnSuccessAsNull() {
        Rec<ProductListBean> page2 = new Rec<>();
        MainManager.getInstance(app).loadProducts(2, page2);
        waitUntil(() -> page2.calls == 1);
        // The page number goes out as a query parameter. Log lines read method, path, then the
        // parameters in braces.
        assertEquals("GET /v2.0.0/products {page=2}", server.requestLog().get(0));
        assertEquals(2, page2.result.getData().size());
        // On the server, page 2 holds two products and starts at p1005.
        assertEquals("p1005", page2.result.getData().get(0).getProductID());

        Rec<ProductListBean> empty = new Rec<>();
        new ProductListResponseHandler(MainManager.getInstance(app), empty).onSuccess(200, null, new byte[0]);
        idle();
        assertEquals(1, empty.calls);
        assertNull(empty.result);
    }

    @Test
    public void unauthorizedReachesOnFailureAsTheBodyText() {
        // The stale token makes the server refuse the request as unauthorized. The handler passes
        // the response body text to onFailure and never calls onSuccess.
        login("13800000002").setToken("stale");
        Rec<ServerResultBean> checkin = new Rec<>();
        TaskApi.getInstance(app).checkin("p1001", "", checkin);
        waitUntil(() -> checkin.calls == 1);
        assertEquals("Unauthorized", checkin.error);
        assertNull(checkin.result);
    }

    @Test
    public void fastjsonListHandlersFillTheirBeans() {
        login("13800000003");
        Rec<FaqListBean> faq = new Rec<>();
        Rec<OrderListBean> orders = new Rec<>();
        // Both requests go out before either is awaited, so each handler must fill its own bean
        // independently.
        AccountApi.getInstance(app).fetchFaq(faq);
        AccountApi.getInstance(app).fetchOrders(orders);
        waitUntil(() -> faq.calls == 1 && orders.calls == 1);
        assertEquals(3, faq.result.getData().size());
        assertTrue(faq.result.getData().get(2).getTitle().length() > 0);
        assertTrue(orders.result.getData().isEmpty());
    }

    @Test
    public void appStatisticsPostsJsonOnlyForAnElevenDigitMobile() {
        MainManager manager = MainManager.getInstance(app);
        Rec<ServerResultBean> loggedOut = new Rec<>();
        // Without a login there is no eleven-digit mobile, so nothing is sent and the callback
        // never fires, not even with a failure.
        manager.submitApplyList(Arrays.asList("com.a"), loggedOut);
        idle();
        assertTrue(server.requestLog().isEmpty());

        String token = login("13800000004").getToken();
        Rec<ServerResultBean> sent = new Rec<>();
        manager.submitApplyList(Arrays.asList("com.a", "com.b"), sent);
        waitUntil(() -> sent.calls == 1);
        assertEquals(0, loggedOut.calls);
        // extra1 comes back as "2" for the two package names sent.
        assertEquals("2", sent.result.getExtra1());
        // The log must hold exactly this one POST, since the logged-out call left nothing. Its
        // body carries mobile, token and version.
        assertEquals(Collections.singletonList("POST /v2.0.0/app-statistics {mobile=13800000004, token=" + token
                + ", version=1.0}"), server.requestLog());
    }

    @Test
    public void successWithNullEmptyOrNonJsonBodyReachesOnFailure() {
        Rec<ServerResultBean> html = new Rec<>();
        new NicknameResponseHandler(AccountApi.getInstance(app), html)
                .onSuccess(200, null, "<html>502</html>".getBytes());
        Rec<ServerResultBean> noBody = new Rec<>();
        new NicknameResponseHandler(AccountApi.getInstance(app), noBody).onSuccess(200, null, null);
        Rec<ServerResultBean> notice = new Rec<>();
        new NoticeResultHandler(TaskApi.getInstance(app), notice)
                .onSuccess(200, null, "<html>502</html>".getBytes());
        Rec<ServerResultBean> empty = new Rec<>();
        new ServerResultResponseHandler(MainManager.getInstance(app), empty)
                .onSuccess(200, null, new byte[0]);
        idle();
        assertEquals("<html>502</html>", html.error);
        assertEquals("", noBody.error);
        assertEquals("<html>502</html>", notice.error);
        assertEquals("", empty.error);
        // Each handler fires exactly once, never both success and failure.
        assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(html.calls, noBody.calls, notice.calls, empty.calls));
    }

    @Test
    public void monitorServiceSyncSendsOnTheCallingThreadAndAnswersOnTheMainLooper() throws Exception {
        login("13800000005");
        Rec<ServerResultBean> rec = new Rec<>();
        // monitorServiceSync sends on whatever thread calls it, here a plain worker thread with no
        // looper.
        Thread worker = new Thread(() ->
                TaskApi.getInstance(app).monitorServiceSync("com.example.readerapp", "running", rec));
        worker.start();
        // Waits up to ten seconds for the send to finish before the request log is checked.
        worker.join(10000);
        assertTrue(server.requestLog().get(0).startsWith("POST /v2.0.0/monitor-service {mobile=13800000005, "
                + "packageName=com.example.readerapp, status=running"));
        // The answer is queued to the main looper, so the callback has not run until idle() drains
        // it.
        assertEquals(0, rec.calls);
        idle();
        assertEquals("running", rec.result.getExtra1());
    }

    @Test
    public void offlineBackgroundLoadsStaySilentAndSendNothing() {
        login("13800000007");
        offline();
        // A raw Rec accepts the results of every call below, whatever their bean type.
        @SuppressWarnings("rawtypes") Rec rec = new Rec();
        AccountApi.getInstance(app).fetchUserInfo(rec);
        AccountApi.getInstance(app).fetchAddressList(rec);
        MainManager.getInstance(app).loadProducts(1, rec);
        MainManager.getInstance(app).loadBulletins(rec);
        MainManager.getInstance(app).checkUpdate(rec);
        MainManager.getInstance(app).submitApplyList(Arrays.asList("com.a"), rec);
        idle();
        // Offline, these background loads neither toast, call back nor send a request.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, rec.calls);
        assertTrue(server.requestLog().isEmpty());
    }
}
