/*
 * Callback for the worker's "running" report that ignores both outcomes, so a failed report is
 * neither retried nor logged.
 */
package com.brarazo.freebuy.server;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;

class EmptyResultCallback implements
		BaseApi.ResultCallback<ServerResultBean> {
	
	final AppCheckRunnable checkRunnable;
	
	EmptyResultCallback(AppCheckRunnable checkRunnable) {
		this.checkRunnable = checkRunnable;
	}

	@Override
	public void onSuccess(ServerResultBean t) {

	}
	
	@Override
	public void onFailure(String errorEvent) {
	}

}
