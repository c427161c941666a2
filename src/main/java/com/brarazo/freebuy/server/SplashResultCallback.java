/*
 * Handles the splash lookup result. Code "2000" carries the file URL in extra1, the file name in
 * extra2 and the jump URL in message; any other result, or a failure, just stops the service.
 */
package com.brarazo.freebuy.server;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.PreferenceStore;

class SplashResultCallback implements
		BaseApi.ResultCallback<ServerResultBean> {

	final SplashDownloader downloader;
	final SplashDownloader service;
	final PreferenceStore prefs;
	final String splashDir;

	SplashResultCallback(SplashDownloader downloader,
			PreferenceStore prefs, String splashDir, SplashDownloader service) {
		this.downloader = downloader;
		this.prefs = prefs;
		this.splashDir = splashDir;
		this.service = service;
	}

	@Override
	public void onSuccess(ServerResultBean t) {
		if (t != null && t.getCode().equals("2000")) {
			String splashFileUrl = t.getExtra1();
			String splashFileName = t.getExtra2();
			String splashJumpUrl = t.getMessage();
			// An empty file name clears both splash prefs, so no splash is recorded.
			if (splashFileName.equals("")) {
				prefs.putString("splash_file", "");
				prefs.putString("splash_url", "");
				downloader.stopSelf();
				return;
			}
			// A file already present is not fetched again and only the prefs are updated;
			// otherwise the download thread stops the service itself.
			if (!downloader.containsFile(splashDir, splashFileName)) {
				(new Thread(new SplashFileRunnable(this, splashFileUrl,
						splashFileName, splashJumpUrl))).start();
			} else {
				prefs.putString("splash_url", splashJumpUrl);
				prefs.putString("splash_file", splashFileName);
				downloader.stopSelf();
			}
		} else {
			downloader.stopSelf();
		}
	}

	@Override
	public void onFailure(String errorEvent) {
		downloader.stopSelf();
	}

}
