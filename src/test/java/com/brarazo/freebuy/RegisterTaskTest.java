/*
 * Drives the screenshot upload screen end to end. Each test logs in, takes product p1001, opens
 * its task detail and follows the detail's start button into the upload activity. The intent that
 * button fires is kept in uploadIntent, so open() can later build a fresh activity and read the
 * status the server reports after an upload. pick() answers the image chooser with a real cache
 * file. The tests then press tv_start and check toasts, the progress dialog, finishing and the
 * server's request log.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.Consumer;

/** RegisterTaskActivity: demos, picked screenshots uploaded, status. */
public class RegisterTaskTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openUploadScreen; open() reuses it, so it must be filled before open() is called on
     * its own.
     */
    private Intent uploadIntent;

    /**
     * Fires one request and blocks until either callback runs. The answer itself is discarded and
     * only its arrival matters. The one-element array lets the anonymous callback change a flag
     * that the waiting lambda reads.
     */
    private void call(Consumer<BaseApi.ResultCallback<ServerResultBean>> request) {
        boolean[] done = {false};
        request.accept(new BaseApi.ResultCallback<ServerResultBean>() {
            public void onSuccess(ServerResultBean r) { done[0] = true; }
            public void onFailure(String error) { done[0] = true; }
        });
        waitUntil(() -> done[0]);
    }

    /** Takes the product and opens the upload screen as the register task's start does. */
    private RegisterTaskActivity openUploadScreen() {
        login("13800000001");
        call(cb -> TaskApi.getInstance(app).requestProduct("p1001", cb));
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.example.shopapp";
        shadowOf(app.getPackageManager()).installPackage(shop);
        ProductTaskDetailActivity detail = Robolectric.buildActivity(ProductTaskDetailActivity.class,
                new Intent().putExtra("productID", "p1001").putExtra("taskID", "t1104")).setup().get();
        // The start button is pressed only after taskDetail has been filled from the server's
        // answer.
        waitUntil(() -> detail.taskDetail != null);
        detail.findViewById(R.id.tv_start).performClick();
        // The next activity the detail screen starts is the upload screen, so its intent is
        // captured here for every later open().
        uploadIntent = shadowOf(detail).getNextStartedActivity();
        return open();
    }

    private RegisterTaskActivity open() {
        RegisterTaskActivity activity = Robolectric.buildActivity(RegisterTaskActivity.class, uploadIntent).setup().get();
        // registerTask is filled asynchronously after setup, so callers wait for it before reading
        // views that depend on it.
        waitUntil(() -> activity.registerTask != null);
        return activity;
    }

    /** Taps the empty slot and answers the image chooser with a real file. */
    private File pick(RegisterTaskActivity activity, int slot) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.register_listview);
        list.performItemClick(null, slot, slot);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File image = new File(app.getCacheDir(), "shot" + slot + ".png");
        // The content is the eight-byte PNG signature followed by the slot number, so the two
        // picked files differ and the download check can tell slot 0 from slot 1.
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', (byte) slot});
        // RESULT_OK with a file URI is what the chooser returns once an image is chosen.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return image;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedScreenshotsUploadAndTheStatusShowsOnReturn() throws Exception {
        RegisterTaskActivity activity = openUploadScreen();
        assertEquals("上传任务截图", text(activity, R.id.tv_middle));
        // Two list entries, one per screenshot slot, both still empty here.
        assertEquals(2, ((ListView) activity.findViewById(R.id.register_listview)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.register_task_status).getVisibility());
        // Pressing start with no screenshots sends nothing and only toasts that too few were
        // chosen.
        activity.findViewById(R.id.tv_start).performClick();
        assertEquals("截图数量不足", ShadowToast.getTextOfLatestToast());

        File first = pick(activity, 0);
        pick(activity, 1);
        activity.findViewById(R.id.tv_start).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("截图上传成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // One upload request per picked screenshot: two picks give two requests.
        assertEquals(2, server.requestLog().stream().filter(r -> r.contains("/upload-screenshot")).count());
        // imagePaths holds the returned URLs in pick order, so fetching entry 0 must yield exactly
        // the bytes written for slot 0.
        try (InputStream in = new URL(activity.imagePaths.get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(first.toPath()), in.readAllBytes());
        }

        // A new activity built from the same intent reloads the task. The server now reports the
        // uploads as approved, so the status line shows and start only toasts instead of uploading
        // again.
        RegisterTaskActivity again = open();
        assertEquals("当前状态：审核通过，请返回任务页提交审核", text(again, R.id.register_task_status));
        assertEquals(View.VISIBLE, again.findViewById(R.id.register_task_status).getVisibility());
        again.findViewById(R.id.tv_start).performClick();
        assertEquals("审核已通过，请返回任务页领取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenshotRefusedOrGoneEndsTheUploadAsFailed() throws Exception {
        RegisterTaskActivity activity = openUploadScreen();
        pick(activity, 0);
        File second = pick(activity, 1);
        Files.write(second.toPath(), new byte[0]); // the server refuses an empty screenshot
        activity.findViewById(R.id.tv_start).performClick();
        // A refused upload still dismisses the progress dialog.
        waitUntil(() -> "截图上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Files.delete(second.toPath()); // the picked image is gone when its upload starts
        // Clearing the toasts means the next assertion can only pass on a toast raised by the
        // second press.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_start).performClick();
        // There is no wait here, because a missing file fails during the click itself, before any
        // request is sent.
        assertEquals("截图上传失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a failure the screen stays open so the upload can be retried.
        assertFalse(activity.isFinishing());
    }
}
