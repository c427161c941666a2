package com.brarazo.freebuy.server;

import java.io.File;

class SplashFileRunnable implements Runnable {
	final String directory;
	final SplashResultCallback callback;
	final String fileName;
	final String url;
	
	SplashFileRunnable(SplashResultCallback callback, String directory, String fileName, String url) {
		this.callback = callback;
		this.directory = directory;
		this.fileName = fileName;
		this.url = url;
	}

	/**
	 * Rejects null, ".", ".." and any name with a path separator, so the file stays directly
	 * inside splashDir.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& new File(name).getName().equals(name);
	}

	@Override
	public void run() {
		// directory holds the first string given to the constructor, which SplashResultCallback
		// fills with the file URL. url holds the jump link. Prefs change only after a successful
		// download.
		if (isPlainFileName(fileName)
				&& callback.downloader.downloadFile(directory, 
				callback.splashDir + File.separator + fileName)) {
			callback.prefs.putString("splash_file", fileName);
			callback.prefs.putString("splash_url", url);
		}
		// Stops the service whether the download worked or not.
		callback.service.stopSelf();
	}
}
