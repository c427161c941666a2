/*
 * Tests the me tab in MainActivity and the update check in AppUpdateManager. launchOnMeTab logs a
 * user in at the server and starts MainActivity directly on the user tab. openMeTab first sets the
 * build the server offers, then waits until the nickname loads. Update dialogs are found with
 * ShadowDialog.getLatestDialog, and the server's request log shows what was sent.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.freebuy.bean.UpdateBean;
import com.brarazo.freebuy.common.AppUpdateManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab (task/MyFragment in MainActivity) and the update check (AppUpdateManager). */
public class MyTabTest extends AppTestCase {

    /**
     * Dialog and Activity share no type that has findViewById, so the parent is checked and cast;
     * any other type fails the cast.
     */
    private static String text(Object parent, int id) {
        View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private MainActivity launchOnMeTab() {
        login("13800001234");
        return startMainOn(R.id.tab_user);
    }

    /** As launchOnMeTab, with the stand-in offering the installed build (1). */
    private MainActivity openMeTab() {
        // Set before launch because the update check runs during start-up.
        server.setUpdateVersion(1, "1.0");
        MainActivity activity = launchOnMeTab();
        waitUntil(() -> text(activity, R.id.nickname).equals("用户1234"));
        return activity;
    }

    @Test
    public void meTabShowsUserInfoAndContactText() {
        MainActivity activity = openMeTab();
        // The contact text loads separately from the nickname, so it gets its own wait.
        waitUntil(() -> text(activity, R.id.tv_contactus).startsWith("客服电话"));
        assertEquals("13800001234", text(activity, R.id.telnum_value));
    }

    @Test
    public void nicknameChangeRejectsBlankInputThenSendsTrimmedName() {
        MainActivity activity = openMeTab();
        activity.findViewById(R.id.nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input_code);
        assertEquals("用户1234", input.getText().toString());

        // Input made only of spaces counts as blank: the toast asks for complete content and the
        // dialog stays open.
        input.setText("   ");
        dialog.findViewById(R.id.tv_dialog2_ok).performClick();
        assertEquals("请填写完整内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText(" 小明 ");
        dialog.findViewById(R.id.tv_dialog2_ok).performClick();
        assertFalse(dialog.isShowing());
        waitUntil(() -> text(activity, R.id.nickname).equals("小明"));
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        // The logged body holds the trimmed name followed by a comma, so a padded " 小明 " would not
        // match.
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST /v2.0.0/nickname") && r.contains("nickname=小明,")));
    }

    /** Installed build 1: the same build toasts (and the launch check stays silent); a newer one shows the dialog. */
    @Test
    public void checkUpdateToastsForSameBuildAndOffersNewerOne() {
        MainActivity activity = openMeTab();
        activity.findViewById(R.id.app_version).performClick();
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog at all for the same build, only the toast.
        assertNull(ShadowDialog.getLatestDialog());

        // Raising the offered build to 2 makes the next tap find an update.
        server.setUpdateVersion(2, "2.1.0");
        activity.findViewById(R.id.app_version).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog, R.id.update_content_text).startsWith("发现新版本：2.1.0\n1. 新增金币兑换商品"));
        // A normal update shows the delay button, and tapping it closes the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_delay_text).getVisibility());
        dialog.findViewById(R.id.update_delay_text).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launchShowsUpdateDialogForNewerBuild() {
        // Without setUpdateVersion the server offers 2.1.0, which is newer than build 1, so the
        // check at start-up shows the dialog.
        launchOnMeTab();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.update_content_text).startsWith("发现新版本：2.1.0"));
    }

    /** A forced update can't be put off: no delay button, back is swallowed; the download runs to the installer. */
    @Test
    public void forcedUpdateCannotBeDismissedAndDownloadsTheApk() {
        // A bare Activity is enough to host the dialogs and receive the installer intent.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Gson's fromJson(String) reads leniently, so unquoted names and single-quoted values
        // parse; forceUpdate is 'true'.
        UpdateBean bean = new Gson().fromJson("{code:'2000',versionCode:'9',versionName:'9.0',message:'m',forceUpdate:'true',url:'"
                + server.baseUrl() + "/apk/freebuy-9.0.apk'}", UpdateBean.class);
        new AppUpdateManager(activity).showUpdateDialog(bean);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.update_delay_text).getVisibility());
        // Dialog acts on back at key-up, so both halves are sent before checking that it stayed
        // open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.update_download_text).performClick();
        assertFalse(dialog.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        // During a forced download the cancel button is disabled.
        assertFalse(progress.findViewById(R.id.cancelUpdate_text).isEnabled());
        // Uses peek so the intent stays queued for getNextStartedActivity on the next line.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
    }
}
