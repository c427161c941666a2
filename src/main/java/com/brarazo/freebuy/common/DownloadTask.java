/*
 * Background download of the update APK for AppUpdateManager: it streams downloadUrl in 1 KB
 * chunks into saveDir under a name prefixed with the content length, and reports status, progress
 * and completion to the owner's handler for the UI thread.
 */
package com.brarazo.freebuy.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {

    final AppUpdateManager owner;

	DownloadTask(AppUpdateManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void run() {
        try {
           owner.statusText = "正在创建连接...";
            owner.handler.sendEmptyMessage(AppUpdateManager.MSG_STATUS);

           URL url = new URL(owner.downloadUrl);
            // 创建连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // 获取文件大小
            int length = conn.getContentLength();
            // 创建输入流
            InputStream is = conn.getInputStream();

            File file = new File(owner.saveDir);

            if (!file.exists()) {
                file.mkdir();
            }
            // 创建文件，文件名以文件大小开头
           owner.fileName = Integer.toString(length) + "-" + owner.fileName;
            // The length prefix just written into fileName lets hasDownloadedApk check that a
            // saved file is complete, e.g. 1048576-Freebuy.apk.
            String apkFile = owner.saveDir + owner.fileName;
            File ApkFile = new File(apkFile);
            FileOutputStream fos = new FileOutputStream(ApkFile);

            int count = 0;
            byte buf[] = new byte[1024];

           owner.statusText = "正在下载文件...";
            owner.handler.sendEmptyMessage(AppUpdateManager.MSG_STATUS);
            // Cancelling ends the loop after the current chunk without MSG_COMPLETE, so nothing
            // installs; the partial file stays but fails the size check in hasDownloadedApk.
            do {
                int numread = is.read(buf);
                // Progress is count over length times 100: 512000 of 1024000 bytes gives 50.
                count += numread;
                // 进度
               owner.progress = (int) (((float) count / length) * 100);

                // 更新进度
                owner.handler.sendEmptyMessage(AppUpdateManager.MSG_PROGRESS);
                // End of stream posts MSG_COMPLETE, on which UpdateHandler calls installApk.
                if (numread <= 0) {
                    // 下载完成通知安装
                    owner.handler.sendEmptyMessage(AppUpdateManager.MSG_COMPLETE);
                    break;
                }
                // 写入文件
                fos.write(buf, 0, numread);
            } while (!owner.cancelled);// 点击取消就停止下载.

            fos.close();
            is.close();
        } catch (Exception e) {
           // Any failure ends with an error status and no install.
           owner.statusText = "下载错误：" + e.getMessage();
           owner.handler.sendEmptyMessage(AppUpdateManager.MSG_STATUS);
            e.printStackTrace();
        }
    }
}
