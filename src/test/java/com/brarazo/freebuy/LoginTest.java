/*
 * Drives the login dialog that MainActivity shows when a tab needs a login, against the stub
 * server. openLoginDialog starts the main screen logged out and taps the current-product tab. type
 * and tap act on views inside the dialog, waitForToast polls until a toast appears, and sent
 * counts the logged requests to one endpoint. The tests cover number checks, the code request,
 * wrong and right codes, the offline path, and a stored token that the server rejects at start-up.
 * ProductDetailTest reuses loginDialog for the same dialog on its own screen.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.task.MyFragment;
import com.brarazo.freebuy.task.TaskFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login dialog MainActivity shows for a tab that needs a login. */
public class LoginTest extends AppTestCase {

    /**
     * Eleven digits; the ten-digit version of this number in numberCodeAndLogin gets the
     * wrong-format toast.
     */
    private static final String MOBILE = "13800138000";

    private MainActivity main;
    private Dialog dialog;

    /** Opens the main screen logged out and taps the current-product tab. */
    private void openLoginDialog() {
        main = startMain();
        main.findViewById(R.id.tab_product).performClick();
        dialog = loginDialog(main);
    }

    /** The login dialog the activity shows (its update dialog may show as well). */
    static Dialog loginDialog(Activity activity) {
        // The dialog fragment is committed and shown only once the looper runs, so this polls
        // until the fragment tagged login_dialog exists and its dialog is showing.
        waitUntil(() -> {
            DialogFragment login = (DialogFragment) activity.getFragmentManager().findFragmentByTag("login_dialog");
            return login != null && login.getDialog() != null && login.getDialog().isShowing();
        });
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("login_dialog")).getDialog();
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        // Clearing old toasts lets waitForToast wait for this tap's answer instead of passing at
        // once on an earlier toast.
        ShadowToast.reset();
        dialog.findViewById(id).performClick();
    }

    private void waitForToast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private long sent(String endpoint) {
        // The trailing space ends the path, so "/login " does not match a longer path that only
        // starts with /login.
        return server.requestLog().stream().filter(r -> r.contains("/" + endpoint + " ")).count();
    }

    @Test
    public void numberCodeAndLogin() {
        openLoginDialog();
        // Tapping the tab stores its name in the intent's type extra, which decides which tab
        // opens after login.
        assertEquals("current_product", main.getIntent().getStringExtra("type"));

        tap(R.id.bt_getverifycode);
        // An empty number only toasts; the count at 435 shows that neither invalid number reached
        // the server.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_mobile, "1380013800");
        tap(R.id.bt_getverifycode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("send-verification"));

        type(R.id.et_mobile, MOBILE);
        tap(R.id.bt_getverifycode);
        waitForToast();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = server.lastCode(MOBILE);
        assertNotNull(code);
        // After a successful send the button shows a countdown instead of its label.
        assertTrue(((Button) dialog.findViewById(R.id.bt_getverifycode)).getText().toString().endsWith("秒后重新获取"));

        // Picks a six-digit code that is sure to differ from the real one.
        type(R.id.et_verifycode, code.equals("000000") ? "111111" : "000000");
        tap(R.id.bt_login);
        waitForToast();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        AppSettings settings = AppSettings.getInstance(main);
        assertFalse(settings.isLogin());

        type(R.id.et_verifycode, code);
        tap(R.id.bt_login);
        // the dialog closes and the tab named by "type" opens once the check-in with the new token passes
        waitUntil(() -> main.getFragmentManager().findFragmentById(R.id.fl_content) instanceof TaskFragment);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // a new user has no product yet: the tab shows the hint
        TaskFragment tab = (TaskFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layout_norProduct).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.pull_renwu).getVisibility());
        assertFalse(dialog.isShowing());
        assertTrue(settings.isLogin());
        assertEquals(MOBILE, settings.getMobile());
        // The server issues 32-character tokens, so this shows the stored token came from the
        // login answer.
        assertEquals(32, settings.getToken().length());
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST /v2.0.0/checkin ")
                && r.contains("token=" + settings.getToken())));
    }

    @Test
    public void offlineCodeRequestOnlyToasts() {
        openLoginDialog();
        // The network goes away only after the dialog is open, so both buttons hit the offline
        // check.
        offline();
        type(R.id.et_mobile, MOBILE);
        tap(R.id.bt_getverifycode);
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        type(R.id.et_verifycode, "123456");
        tap(R.id.bt_login);
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("send-verification") + sent("login"));
        // The label is unchanged, so the countdown never started.
        assertEquals("获取验证码", ((TextView) dialog.findViewById(R.id.bt_getverifycode)).getText().toString());
    }

    @Test
    public void staleSessionIsLoggedOutOnStart() {
        AppSettings settings = login(MOBILE);
        // A token the server never issued, so its start-up calls are refused.
        settings.setToken("expired");
        main = startMain();
        // the start-up current-product and check-in calls get 401 Unauthorized
        waitUntil(() -> !settings.isLogin());
        main.findViewById(R.id.tab_user).performClick();
        dialog = loginDialog(main);
        // This time the tapped tab stored "user" as the type.
        assertEquals("user", main.getIntent().getStringExtra("type"));
        // logging in again opens the me tab under its own title
        type(R.id.et_mobile, MOBILE);
        tap(R.id.bt_getverifycode);
        waitForToast();
        type(R.id.et_verifycode, server.lastCode(MOBILE));
        tap(R.id.bt_login);
        waitUntil(() -> main.getFragmentManager().findFragmentById(R.id.fl_content) instanceof MyFragment);
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_middle)).getText().toString());
    }
}
