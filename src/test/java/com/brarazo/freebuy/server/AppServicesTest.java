/*
 * Covers the background services and small screens around the main flow. These are the service
 * that reports whether a task's app is running, WXEntryActivity's toast for each result code, the
 * web tab of MainActivity, the URL table's version switch and the splash downloader. Service tests
 * build the service with Robolectric, send a start command, poll with waitUntil and read the
 * server's request log through logged(). Splash tests call SplashResultCallback directly with
 * hand-built ServerResultBean answers, where extra1 is the file URL, extra2 the file name and
 * message the page URL. They then inspect the stored preferences and the files directory.
 */
package com.brarazo.freebuy.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.brarazo.freebuy.AppTestCase;
import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api.ApiUrls;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.PreferenceStore;
import com.brarazo.freebuy.task.WebViewFragment;
import com.brarazo.freebuy.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class AppServicesTest extends AppTestCase {

    /**
     * The page the web tab loads when the promotion request fails.
     */
    private static final String FALLBACK = "http://temai.taobao.com/cheap.htm?pt=1&pid=YOUR_PID";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appCheckReportsARunningPackage() throws Exception {
        login("13800000001");
        // The service is started for com.example.game while a process of that name runs, so it
        // must post a monitor-service report with status=running.
        checkApp(() -> waitUntil(() -> logged("monitor-service").contains("packageName=com.example.game, status=running")));
    }

    @Test
    public void appCheckOfflineToastsAndReportsNothing() throws Exception {
        login("13800000001");
        offline();
        // Offline, the service only shows the not-connected toast, and the assert after the check
        // confirms no report went out.
        checkApp(() -> waitUntil(() -> app.getString(R.string.network_not_connect).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", logged("monitor-service"));
    }

    @Test
    public void appCheckStartedAgainStopsTheEarlierWorker() throws Exception {
        ServiceController<CheckRunAppServer> service = Robolectric.buildService(CheckRunAppServer.class,
                new Intent().putExtra("packageName", "com.example.first")).create().startCommand(0, 1);
        // checkThread is private, so it is read by reflection to hold on to the first worker
        // before the second start.
        Field worker = CheckRunAppServer.class.getDeclaredField("checkThread");
        worker.setAccessible(true);
        Thread first = (Thread) worker.get(service.get());
        // A second start command with another package must end the first worker, or the wait below
        // times out.
        service.withIntent(new Intent().putExtra("packageName", "com.example.second")).startCommand(0, 2);
        waitUntil(() -> !first.isAlive());
        service.destroy();
    }

    /** Runs the check for a process on this machine named as the task's package. */
    private static void checkApp(Runnable then) throws Exception {
        // exec -a sets the process's argument zero to the package name, so the process list shows
        // a process with that name. cat blocks on its open stdin, which keeps it alive until
        // destroy().
        Process game = new ProcessBuilder("bash", "-c", "exec -a com.example.game cat").start();
        ServiceController<CheckRunAppServer> service = Robolectric.buildService(CheckRunAppServer.class,
                new Intent().putExtra("packageName", "com.example.game")).create().startCommand(0, 1);
        try {
            then.run();
        } finally {
            // Destroying in finally stops the service and the process even when the wait times
            // out.
            service.destroy();
            game.destroy();
        }
    }

    @Test
    public void wechatResultCodesToast() {
        // the stand-in SDK answers with the code the intent carries, success when it carries none
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("errCode", BaseResp.ErrCode.ERR_USER_CANCEL)).create();
        // The user-cancel code toasts a cancel text.
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        // With no errCode in the intent the result is success, and the entry activity finishes
        // itself after toasting.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertEquals("认证失败", toastFor(entry, BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        // An unknown code yields a fixed prefix, then the response's errStr, then the code: for -3
        // with "发送失败" the toast is "未知错误发送失败-3".
        assertEquals("未知错误发送失败-3", toastFor(entry, -3, "发送失败"));
    }

    @Test
    public void webTabLoadsThePromotionPage() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab_web).performClick();
        String page = server.baseUrl() + "/page/promotion.html";
        // The promotion page is served by the test server under /page, and the tab loads it once
        // the request answers.
        waitUntil(() -> page.equals(loadedUrl(main)));
        // With a page loaded, the right icon opens that same URL in an outside browser through
        // ACTION_VIEW.
        main.findViewById(R.id.iv_rigth).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getDataString());
    }

    @Test
    public void webTabFallsBackWhenThePromotionFails() throws Exception {
        MainActivity main = startMain();
        // Stopping the server makes the promotion request fail, so the tab loads FALLBACK instead.
        server.stop();
        main.findViewById(R.id.tab_web).performClick();
        waitUntil(() -> FALLBACK.equals(loadedUrl(main)));
    }

    @Test
    public void webTabOfflineToastsAndAsksNothing() throws Exception {
        MainActivity main = startMain();
        offline();
        main.findViewById(R.id.tab_web).performClick();
        // Draining the looper lets any queued work run before checking that only a toast resulted.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
        assertEquals("", logged("promotion"));
        // no page has loaded, so the open-in-browser icon does nothing
        main.findViewById(R.id.iv_rigth).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void setVersionChangesEveryServerUrl() throws Exception {
        ApiUrls.setVersion("v3.1.0");
        for (Field f : ApiUrls.class.getDeclaredFields()) {
            // qrUrl is excluded because it must keep its fixed outside address, as the final
            // assert checks. Every other public String field is read with a null receiver, i.e. as
            // a static server URL.
            if (f.getType() == String.class && Modifier.isPublic(f.getModifiers()) && !f.getName().equals("qrUrl")) {
                String url = (String) f.get(null);
                assertTrue(f.getName() + " = " + url, url.startsWith(server.baseUrl() + "/v3.1.0/"));
            }
        }
        assertEquals("http://qr.topscan.com/api.php?", ApiUrls.qrUrl);
    }

    @Test
    public void splashAlreadyOnDiskIsReusedNotFetched() throws Exception {
        // A file with the expected splash name already sits in the files directory. The service
        // should record it without downloading, and the unchanged "old" content shows nothing
        // overwrote it.
        File old = new File(app.getFilesDir(), "splash_01.png");
        Files.write(old.toPath(), "old".getBytes());
        SplashDownloader service = Robolectric.buildService(SplashDownloader.class,
                new Intent().putExtra("splash_path", app.getFilesDir().toString())).create().startCommand(0, 1).get();
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("splash_01.png", prefs().getString("splash_file"));
        assertEquals(server.baseUrl() + "/page/splash.html", prefs().getString("splash_url"));
        assertEquals("old", new String(Files.readAllBytes(old.toPath())));
    }

    @Test
    public void emptySplashNameClearsTheStoredSplash() {
        prefs().putString("splash_file", "a.png");
        prefs().putString("splash_url", "http://x/page");
        SplashDownloader service = Robolectric.buildService(SplashDownloader.class).create().get();
        // An empty file name in extra2 clears both stored values and stops the service, even
        // though the code is a success and message holds a page URL.
        callback(service).onSuccess(result("2000", "", "", "http://x/new"));
        assertEquals("", prefs().getString("splash_file"));
        assertEquals("", prefs().getString("splash_url"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void splashAnswersThatStoreNothing() throws Exception {
        String file = server.baseUrl() + "/files/splash_01.png";
        // Every answer must end with the service stopped and both preferences empty. The last
        // three must also leave no file behind.
        List<ServerResultBean> answers = Arrays.asList(
                null,                                                        // empty body
                result("4000", file, "s.png", "http://x/page"),              // not a success
                result("2000", file, "../s.png", "http://x/page"),           // escapes the directory
                result("2000", server.baseUrl() + "/files/none.png", "n.png", "http://x/page"), // 404
                result("2000", cutShort(), "cut.png", "http://x/page"));     // the connection drops
        for (ServerResultBean answer : answers) {
            SplashDownloader service = Robolectric.buildService(SplashDownloader.class).create().get();
            callback(service).onSuccess(answer);
            waitUntil(() -> shadowOf(service).isStoppedBySelf());
            assertEquals("", prefs().getString("splash_file"));
            assertEquals("", prefs().getString("splash_url"));
        }
        // "../s.png" is looked for in the files directory's parent, where it would land if the
        // name were used as given.
        assertFalse(new File(app.getFilesDir().getParentFile(), "s.png").exists());
        assertFalse(new File(app.getFilesDir(), "n.png").exists());
        assertFalse(new File(app.getFilesDir(), "cut.png").exists());

        SplashDownloader failed = Robolectric.buildService(SplashDownloader.class).create().get();
        // A failed request also just stops the service.
        callback(failed).onFailure("");
        assertTrue(shadowOf(failed).isStoppedBySelf());
    }

    /** A one-request server whose answer breaks off after its first bytes. */
    private static String cutShort() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of one suits the single request
        // served.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket s = socket; Socket client = s.accept()) {
                client.getInputStream().read(new byte[4096]);
                // A chunked response whose first chunk header announces more bytes than the seven
                // that follow. The try-with-resources then closes the socket, cutting the transfer
                // off mid-chunk.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\npartial".getBytes());
            } catch (Exception ignored) {
            }
        }).start();
        // The URL targets the loopback port chosen above, and the thread serves only its first
        // connection.
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort() + "/cut.png";
    }

    private SplashResultCallback callback(SplashDownloader service) {
        // Passes the files directory, which is where these tests look for downloaded splash files.
        return new SplashResultCallback(service, prefs(), app.getFilesDir().toString(), service);
    }

    private static ServerResultBean result(String code, String extra1, String extra2, String message) {
        ServerResultBean bean = new ServerResultBean();
        bean.setCode(code);
        bean.setExtra1(extra1);
        bean.setExtra2(extra2);
        bean.setMessage(message);
        return bean;
    }

    private PreferenceStore prefs() {
        return PreferenceStore.getInstance(app);
    }

    private static String toastFor(WXEntryActivity entry, int code, String errStr) {
        // Builds a response by hand and hands it straight to onResp, then returns whatever toast
        // that raised.
        BaseResp resp = new BaseResp();
        resp.errCode = code;
        resp.errStr = errStr;
        entry.onResp(resp);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String loadedUrl(MainActivity main) {
        // Returns null until the content frame holds a WebViewFragment with its view created, so
        // waitUntil callers keep polling. The fragment's root view is taken to be the WebView.
        android.app.Fragment web = main.getFragmentManager().findFragmentById(R.id.fl_content);
        if (!(web instanceof WebViewFragment) || web.getView() == null) {
            return null;
        }
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    /** The stand-in's log lines for the endpoint, joined. */
    private String logged(String endpoint) {
        StringBuilder lines = new StringBuilder();
        for (String line : server.requestLog()) {
            // The slash before and the space after match the log format "METHOD /path {params}".
            // Only that exact path matches, not a longer one sharing its prefix, and no match
            // gives an empty string.
            if (line.contains("/" + endpoint + " ")) {
                lines.append(line).append('\n');
            }
        }
        return lines.toString();
    }
}
