/*
 * Started service that refreshes the splash image. onStartCommand asks UserApi for splash data and
 * hands the result to SplashResultCallback. That callback either updates the stored splash prefs
 * directly or runs SplashFileRunnable, which fetches the file with downloadFile into the directory
 * named by the intent. Every callback path ends in stopSelf.
 */
package com.brarazo.freebuy.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.api2.UserApi;
import com.brarazo.freebuy.common.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SplashDownloader extends Service {

	final Boolean containsFile(String dir, String fileName) {
		// listFiles returns null when dir is missing or is not a directory, which counts as not
		// found; names match exactly, case included.
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return false;
		}
		for (File file : files) {
			if (file.getName().equals(fileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true only for HTTP 200 with the whole body copied to filePath. Any other status or
	 * exception gives false; an exception also deletes the partly written file.
	 */
	final Boolean downloadFile(String fileUrl, String filePath) {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			connection = (HttpURLConnection) new URL(fileUrl)
					.openConnection();
			connection.connect();
			// Any other status skips the copy and falls through to return false; no file is
			// created in that case.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = connection.getInputStream();
				outputStream = new FileOutputStream(filePath);
				// 把文件流写到指定文件夹
				byte[] buffer = new byte[4096];
				int count = 0;
				while ((count = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, count);
				}
				return true;
			}

		} catch (Exception e) {
			Log.e("SplashDownloader", e.toString());
			// Removes the partial file so that containsFile will not later report it as present.
			new File(filePath).delete();
		} finally {
			// A close failure returns false from finally, overriding an earlier true and returning
			// before disconnect.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				return false;
			}
			if (connection != null) {
				connection.disconnect();
			}

		}
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String splashDir = intent.getStringExtra("splash_path");
		final PreferenceStore prefs = PreferenceStore
				.getInstance(getApplicationContext());
		try {
			UserApi.getInstance(getApplicationContext()).loadSplash(
					"",
					(new SplashResultCallback(this, prefs, splashDir, this)));
		} catch (Exception e) {
			String message = "SplashDownloader --> " + e.getMessage();
			MobclickAgent.reportError(getApplicationContext(), message);
		}
		// If the process is killed before stopSelf, the system restarts the service with the same
		// intent.
		return START_REDELIVER_INTENT;
	}
}
