/*
 * Tests the product detail screen: prices in money and coins, applying while logged out through
 * the login dialog, refusals from the server, an expired token, and offline use. The long test
 * takes a product from the home list into detail, through login and apply, and back to
 * MainActivity. receiveResult there delivers the detail screen's result as if it had returned.
 * open starts the screen with a productID extra, apply clears toasts and taps apply, and sent
 * counts logged requests for an endpoint path.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.bean.ProductDetailBean;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.task.TaskFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ProductDetailActivity: the product, applying for it, and the result back on MainActivity. */
public class ProductDetailTest extends AppTestCase {

    private static final String MOBILE = "13800138000";

    private ProductDetailActivity open(String productId) {
        // The productID extra names the product the screen loads.
        return Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productID", productId)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void apply(ProductDetailActivity detail) {
        // Clearing toasts lets the later non-null toast waits see only this tap's answer.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_apply).performClick();
    }

    private long sent(String endpoint) {
        return server.requestLog().stream().filter(r -> r.contains("/" + endpoint + " ")).count();
    }

    @Test
    public void applyLoggedOutLogsInThenReturnsProductToCurrentTab() {
        MainActivity main = startMain();
        ListView list = (ListView) main.findViewById(android.R.id.list);
        // Waits for at least one product row beyond the list's header and footer views.
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first item after the headers is the first product; the click starts detail, and its
        // intent is popped below.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent request = shadowOf(main).getNextStartedActivity();
        // Built from that same intent, so the productID extra carries over.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, request).setup().get();
        waitUntil(() -> text(detail, R.id.tv_product_name).equals("无线蓝牙耳机"));
        assertEquals("￥129.00", text(detail, R.id.tv_product_price));
        assertEquals("剩余数量：5个", text(detail, R.id.tv_product_stock));
        assertEquals(3, ((ListView) detail.findViewById(R.id.lv_product_images)).getAdapter().getCount());

        apply(detail);
        Dialog dialog = LoginTest.loginDialog(detail);
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText(MOBILE);
        dialog.findViewById(R.id.bt_getverifycode).performClick();
        waitUntil(() -> server.lastCode(MOBILE) != null);
        ((EditText) dialog.findViewById(R.id.et_verifycode)).setText(server.lastCode(MOBILE));
        dialog.findViewById(R.id.bt_login).performClick();
        // login, check-in, then the apply runs again and the screen returns the product
        waitUntil(detail::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals("领取成功，快去完成任务吧", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("p1001", ((ProductDetailBean) result.getParcelableExtra("product")).getProductID());
        // After writing, the parcel's position is at the end; rewinding to 0 lets createFromParcel
        // read the data back.
        Parcel parcel = Parcel.obtain(); // the product crosses screens as a Parcel, its images too
        ((ProductDetailBean) result.getParcelableExtra("product")).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(3, ProductDetailBean.CREATOR.createFromParcel(parcel).getImglist().size());

        // Delivers the result to MainActivity's onActivityResult with the same request intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("p1001", AppSettings.getInstance(main).getMyProductId());
        // A newly claimed product starts at 0% progress.
        assertEquals("0%", text(main, R.id.tv_progress));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_progress).getVisibility());
        waitUntil(() -> main.getFragmentManager().findFragmentById(R.id.fl_content) instanceof TaskFragment);
        waitUntil(() -> "高清音质，长续航".equals(text(main, R.id.tv_briefDesc)));
        assertEquals("当前产品", text(main, R.id.tv_middle));
    }

    @Test
    public void coinProductShowsCoins() {
        ProductDetailActivity detail = open("p1002");
        waitUntil(() -> text(detail, R.id.tv_product_name).equals("不锈钢保温杯"));
        assertEquals("500金币", text(detail, R.id.tv_product_price));
    }

    @Test
    public void refusedApplyToastsAndStays() {
        AppSettings settings = login(MOBILE);
        ProductDetailActivity soldOut = open("p1003");
        // Product p1003 is sold out at the server, so the apply is refused and the screen stays.
        apply(soldOut);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("产品已抢光", ShadowToast.getTextOfLatestToast());
        assertFalse(soldOut.isFinishing());

        // The first apply succeeds, so the second, for another product, is refused while one is in
        // progress.
        ProductDetailActivity first = open("p1004");
        apply(first);
        waitUntil(first::isFinishing);
        ProductDetailActivity second = open("p1006");
        apply(second);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已有进行中的产品，请先完成或放弃", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        // A refusal does not log the user out.
        assertTrue(settings.isLogin());
    }

    @Test
    public void unauthorizedApplyClearsLoginAndAsksForIt() {
        AppSettings settings = login(MOBILE);
        settings.setToken("expired");
        ProductDetailActivity detail = open("p1001");
        apply(detail);
        // Waits for the login dialog; by then the rejected token has cleared the login flag.
        LoginTest.loginDialog(detail);
        assertFalse(settings.isLogin());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void offlineDetailAndApplyOnlyToast() {
        offline();
        ProductDetailActivity detail = open("p1001");
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        apply(detail);
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("product") + sent("request-product"));
        // The name stays empty because the detail request was never sent.
        assertEquals("", text(detail, R.id.tv_product_name));
    }
}
