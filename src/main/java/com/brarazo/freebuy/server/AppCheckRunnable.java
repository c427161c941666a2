/*
 * Polls CheckRunAppServer's four process probes for its targetPackage every 30 seconds and reports
 * "running" through TaskApi on each hit. When the shared count passes 20, it clears the target and
 * the count and stops the service.
 */
package com.brarazo.freebuy.server;

import com.brarazo.freebuy.api2.TaskApi;

class AppCheckRunnable implements Runnable {
	
	final  CheckRunAppServer server;
	final  CheckRunAppServer service;
	
	AppCheckRunnable(CheckRunAppServer server, CheckRunAppServer service) {
		this.server = server;
		this.service = service;
	}
	
	@Override
	public void run() {
		// checkCount runs from 0 through 20, so there are at most 21 checks, about ten and a half
		// minutes; an interrupt returns without the cleanup below.
		while (server.checkCount <= 20) {
			if (Thread.interrupted()) {
				return;
			}
			Boolean status = false;
			if (server.isRunningByAndroidProcesses(server.targetPackage) 
					|| server.isRunningByActivityManager(server.targetPackage)
					|| server.isRunningByAppProcessesNoContext(server.targetPackage)
					|| server.isRunningByAllProcesses(server.targetPackage)) {
				status = true;
			}
			if (status) {
				TaskApi.getInstance(server.getApplicationContext()).monitorServiceSync(
			  		  server.targetPackage,
			  		  "running",
			  		  new EmptyResultCallback(this));
			}
			try {
				Thread.sleep(30 * 1000L);
			} catch (InterruptedException e) {
				return;
			} 
			server.checkCount++;
		}
		server.checkCount = 0;
		server.targetPackage = "";
		service.stopSelf();
	}

}
