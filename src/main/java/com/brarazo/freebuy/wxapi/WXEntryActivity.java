/*
 * Receives WeChat SDK callbacks. Each incoming intent, at creation or through onNewIntent, goes
 * first to the Youmi offers manager and then to the WeChat API, which calls back onReq or onResp.
 * onResp turns the response code into a Chinese toast and closes the activity.
 */
package com.brarazo.freebuy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.youmi.android.offers.OffersManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//有米积分墙处理微信回调的Intent
		OffersManager.getInstance(this).handleIntent(getIntent());
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//有米积分墙处理微信回调的Intent
		OffersManager.getInstance(this).handleIntent(getIntent());
		// Storing the new intent makes later getIntent calls return it instead of the launch
		// intent.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}
	
	// 微信发送请求到第三方应用时，会回调此方法
	@Override
	public void onReq(BaseReq req) {
		
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调此方法
	@Override
	public void onResp(BaseResp resp) {
		String result = null;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "认证失败";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "用户取消";
			break;
		case BaseResp.ErrCode.ERR_OK:
			result = "成功";
			break;
		default:
			// For unlisted codes, the SDK's error string and the numeric code are appended to the
			// message.
			result = "未知错误"+resp.errStr+resp.errCode;
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show(); 

		// The activity closes after every response, so it stays open only while a callback is
		// being handled.
		finish();
	}
}
