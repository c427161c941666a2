/*
 * Runs the in-app update flow. showUpdateDialog shows the version and message from an UpdateBean,
 * and its update button leads to showDownloadDialog, which opens a progress dialog and starts
 * DownloadTask on a new thread. That thread writes the shared statusText, progress and fileName
 * fields and posts MSG_* codes to handler, which moves progressBar and calls installApk once the
 * stream ends. Cancel listeners set cancelled to stop the read loop, and downloadUrl must be set
 * before a download starts.
 */
package com.brarazo.freebuy.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.bean.UpdateBean;

import java.io.File;

/**
 * 应用更新管理服务<BR>
 * 
 * 
 */
public class AppUpdateManager {

    /**
     * Called after installApk launches the installer, and only if a progress dialog exists.
     */
    public interface UpdateCallback {
        void onInstallStarted();
    }

    public UpdateCallback callback;

    private Context context;

    /**
     * Set by the cancel listeners on the UI thread; the download loop checks it after each written
     * chunk.
     */
    boolean cancelled = false;

    ProgressBar progressBar;

    Dialog progressDialog;

    String statusText = "";

    int progress = 0;
    static final int MSG_PROGRESS = 0;
    static final int MSG_COMPLETE = 1;
    static final int MSG_STATUS = 2;

    /**
     * Install directory on external storage; both hasDownloadedApk and installApk look here.
     */
    String saveDir = Environment.getExternalStorageDirectory().getPath() + "/FreeBuy/";

    /**
     * Base APK name; DownloadTask rewrites it with a length prefix, e.g. 1048576-Freebuy.apk, and
     * hasDownloadedApk replaces it with a matching file it finds.
     */
    String fileName = "Freebuy.apk";

    // app下载地址
    String downloadUrl = "";

    // 进度条与通知ui刷新的handler和msg常量
    Handler handler = new UpdateHandler(this);

    /**
     * Attached only to forced-update prompts, to swallow the back key.
     */
    DialogInterface.OnKeyListener keyListener = new UpdateKeyListener(this);

    private Runnable downloadTask = new DownloadTask(this);

    private Runnable fallbackDownloadTask = new FallbackDownloadTask(this);

    /**
     * 构造方法
     */
    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public AppUpdateManager(Context context, String filename) {
        this.context = context;
        this.fileName = filename;
    }

    /**
     * 显示更新提示框
     * 
     * @param bean
     */
    public void showUpdateDialog(final UpdateBean bean) {
    	final Dialog dialog = new Dialog(this.context, R.style.dialog);

        View layout = LayoutInflater.from(this.context).inflate(R.layout.update_dialog, null);

        TextView text = (TextView) layout.findViewById(R.id.update_content_text);
        TextView btn_update = (TextView) layout.findViewById(R.id.update_download_text);
        TextView btn_delay = (TextView) layout.findViewById(R.id.update_delay_text);

        String info = this.context.getResources().getString(R.string.update_version)
                + bean.getVersionName() + "\n";
        String language = this.context.getResources().getConfiguration().locale.getLanguage();

        info +=  bean.getMessage();
        text.setText(info);
        // The download tasks read downloadUrl, so the bean's URL is stored here for a later
        // download.
        downloadUrl = bean.getUrl();

        btn_update.setOnClickListener(new UpdateClickListener(this,dialog, bean));
        btn_delay.setOnClickListener(new UpdateDismissListener(this,dialog));

        dialog.setContentView(layout);
        // Forced updates hide the later button and block outside touches and the back key, leaving
        // the update button as the way out.
        if (bean.getForceUpdate().equals("true")) {
            dialog.setCanceledOnTouchOutside(false);
            btn_delay.setVisibility(View.GONE);
            dialog.setOnKeyListener(keyListener);
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();

    }

    /*
     * 软件更新——下载APK
     */

    /**
     * 显示下载进度的对话框
     * 
     * @param url
     *            下载地址
     */
    public void startDownload(String url) {
        // Takes the URL directly and, unlike showDownloadDialog, always keeps the cancel button
        // usable.
        downloadUrl = url;
        progressDialog = new Dialog(this.context, R.style.dialog);

        View layout = LayoutInflater.from(this.context).inflate(R.layout.softupdate_progress_dialog,
                null);
        progressBar = (ProgressBar) layout.findViewById(R.id.update_progress);
        TextView btn_cancel = (TextView) layout.findViewById(R.id.cancelUpdate_text);
        TextView tv_downProcess = (TextView) layout.findViewById(R.id.tv_downapk);
        tv_downProcess.setText(R.string.text_down_process);
        btn_cancel.setOnClickListener(new SoftUpdateCancelListener(this));

        progressDialog.setContentView(layout);
        // The back key cannot close it; the cancel button or installApk dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        startDownloadThread();
    }

    private void startDownloadThread() {
        Thread downLoadThread = new Thread(downloadTask);
        downLoadThread.start();
    }

    /**
     * Accepts a file in saveDir whose name contains fileName and starts with a size prefix equal
     * to its real length, so a partial download fails: 2048-Freebuy.apk of 2048 bytes matches and
     * becomes fileName, but not at 1000 bytes. Any exception, such as listFiles returning null for
     * a missing directory, is reported and yields false.
     */
    public Boolean hasDownloadedApk() {
        try {
            for (File f : new File(saveDir).listFiles()) {
                String filename = f.getName();
                if (filename.indexOf("-") > 0) {
                    String size = "";
                    size = filename.substring(0, filename.indexOf("-"));
                    if (filename.contains(fileName) && size.equals(Long.toString(f.length()))) {
                        fileName = filename;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            MobclickAgent.reportError(this.context, "checkAPKdownloaded --> " + saveDir + " --> "
                    + e.getMessage());
        }

        return false;
    }

    /**
     * 完成下载后安装APK
     */
    public void installApk() {
        // Returns silently when saveDir plus fileName does not exist.
        File apkfile = new File(saveDir + fileName);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        this.context.startActivity(i);

        // The callback is tied to the progress dialog: without one, it is not called.
        if (progressDialog != null) {
            progressDialog.dismiss();

            if (callback != null) {
                callback.onInstallStarted();
            }
        }
    }

    /**
     * 显示下载进度的对话框，强制更新时取消按钮不可用
     * 
     * @param bean
     */
    public void showDownloadDialog(UpdateBean bean) {
        progressDialog = new Dialog(this.context, R.style.dialog);

        View layout = LayoutInflater.from(this.context).inflate(R.layout.softupdate_progress_dialog,
                null);
        progressBar = (ProgressBar) layout.findViewById(R.id.update_progress);
        TextView btn_cancel = (TextView) layout.findViewById(R.id.cancelUpdate_text);
        // Forced updates blank and disable the cancel button, so the download cannot be stopped
        // from this dialog.
        if (bean.getForceUpdate().equals("true")) {
            btn_cancel.setText("");
            btn_cancel.setEnabled(false);
        }
        btn_cancel.setOnClickListener(new ForceUpdateCancelListener(this));

        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.show();

        startDownloadThread();
    }
}
