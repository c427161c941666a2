/*
 * Downloads the server-named splash file into the callback's splash directory on a background
 * thread, records it in prefs on success and stops the service either way.
 */
package com.brarazo.freebuy.server;

import java.io.File;

class SplashFileRunnable implements Runnable {
	final String fileUrl;
	final SplashResultCallback callback;
	final String fileName;
	final String jumpUrl;
	
	SplashFileRunnable(SplashResultCallback callback, String fileUrl, String fileName, String jumpUrl) {
		this.callback = callback;
		this.fileUrl = fileUrl;
		this.fileName = fileName;
		this.jumpUrl = jumpUrl;
	}

	/**
	 * Accepts only a bare file name: "logo.png" passes, while "a/logo.png", "..", "." or null
	 * fail, so the file lands directly in splashDir.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& new File(name).getName().equals(name);
	}

	@Override
	public void run() {
		// Prefs change only after a successful download.
		if (isPlainFileName(fileName)
				&& callback.downloader.downloadFile(fileUrl, 
				callback.splashDir + File.separator + fileName)) {
			callback.prefs.putString("splash_file", fileName);
			callback.prefs.putString("splash_url", jumpUrl);
		}
		callback.service.stopSelf();
	}
}
