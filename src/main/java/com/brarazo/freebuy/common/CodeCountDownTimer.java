/*
 * Locks a get-code button for a countdown, showing the seconds left on each tick and restoring the
 * clickable get-code label when finished.
 */
package com.brarazo.freebuy.common;

import android.os.CountDownTimer;
import android.widget.Button;

public class CodeCountDownTimer extends CountDownTimer {

	private Button button;
	
	public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onFinish() {
		button.setClickable(true);
		button.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
        // Integer division: 59500 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

}
