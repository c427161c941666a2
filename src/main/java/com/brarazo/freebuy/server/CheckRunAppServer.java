/*
 * Started service that watches whether one package is running. Each start intent names the
 * package, and a worker thread (AppCheckRunnable) repeatedly asks the four probes here. The probes
 * differ only in which process list they read and which name field they match. targetPackage and
 * checkCount are shared with that worker, which reads and advances them; onStartCommand resets
 * them and onDestroy interrupts the worker.
 */
package com.brarazo.freebuy.server;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.AndroidProcess;

import java.util.List;

public class CheckRunAppServer extends Service {

	String logTag = CheckRunAppServer.class.getSimpleName();

	String targetPackage = "";
	int checkCount = 0;
	private Thread checkThread;
	/**
	 * When true, each probe logs every process name it sees before matching, tagged M1 to M4.
	 */
	private Boolean debugLogging = false;

	/**
	 * Returns true at the first entry whose name equals pkgName exactly, case included. An empty list
	 * gives false.
	 */
	final Boolean isRunningByAndroidProcesses(String pkgName) {
		List<AndroidAppProcess> processInfos = com.jaredrummler.android.processes.AndroidProcesses.getRunningForegroundApps(getApplicationContext());
		if (debugLogging) {
			for (AndroidProcess processInfo : processInfos) {
				Log.e(logTag, "M1 " + processInfo.name);
			}
		}
		for (AndroidProcess processInfo : processInfos) {
			if (processInfo.name.equals(pkgName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same check against the running-process records, matched on processName instead of name.
	 */
	final Boolean isRunningByActivityManager(String pkgName) {
		List<ActivityManager.RunningAppProcessInfo> processInfos = com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcessInfo(getApplicationContext());
		if (debugLogging) {
			for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
				Log.e(logTag, "M2 " + processInfo.processName);
			}
		}

		for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
			if (processInfo.processName.equals(pkgName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Matches name against the library's running app process list, read without a Context; as in
	 * the other probes, a process named with a suffix such as "pkg:remote" does not match "pkg".
	 */
	final Boolean isRunningByAppProcessesNoContext(String pkgName) {
		List<AndroidAppProcess> processInfos = com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses();
		if (debugLogging) {
			for (AndroidProcess processInfo : processInfos) {
				Log.e(logTag, "M3 " + processInfo.name);
			}
		}
		for (AndroidProcess processInfo : processInfos) {
			if (processInfo.name.equals(pkgName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Widest probe: matches name against every process the library lists, not only app processes.
	 */
	final Boolean isRunningByAllProcesses(String pkgName) {
		List<AndroidProcess> processInfos = com.jaredrummler.android.processes.AndroidProcesses.getRunningProcesses();
		if (debugLogging) {
			for (AndroidProcess processInfo : processInfos) {
				Log.e(logTag, "M4 " + processInfo.name);
			}
		}
		for (AndroidProcess processInfo : processInfos) {
			if (processInfo.name.equals(pkgName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Start-only service; returning null refuses binding.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
		// Skips the interrupt when no worker was ever started or its interrupt flag is already
		// set.
		if (! (checkThread == null || checkThread.isInterrupted())) {
			checkThread.interrupt();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			// Each start with an intent interrupts the previous worker, resets the count and launches
			// a new worker thread that reads targetPackage and checkCount from this service.
			if (checkThread != null) {
				checkThread.interrupt();
			}
			// A missing extra leaves targetPackage null; every probe then returns false, since
			// equals(null) is false.
			targetPackage = intent.getStringExtra("packageName");
			checkCount = 0;
			checkThread = new Thread(new AppCheckRunnable(this, this));
			checkThread.start();
			return START_STICKY;
		}
		// A null intent, as on a sticky restart, starts no worker and leaves any running one
		// untouched.
		return START_STICKY_COMPATIBILITY; 
	}
}
