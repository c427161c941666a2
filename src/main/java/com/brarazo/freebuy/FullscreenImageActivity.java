/*
 * Shows the image at the "image" URL full screen through Picasso. It closes on a tap, and from API
 * 14 on also when the hidden navigation bar comes back.
 */
package com.brarazo.freebuy;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class FullscreenImageActivity extends Activity implements
		View.OnClickListener, View.OnSystemUiVisibilityChangeListener {
  private ImageView imageView;
  private String imageUrl;

  private void loadImage() {
    imageUrl = getIntent().getStringExtra("image");
    if (imageUrl != null) {
      // centerInside keeps the aspect ratio within 720 by 1280; for example, a 1440 by 1440 source
      // is scaled to 720 by 720.
      Picasso.with(this).load(imageUrl).resize(720, 1280).centerInside().into(imageView);
    }
  }

	@Override public void onClick(View v) {
		finish();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_fullscreen_image);
		imageView = (ImageView) findViewById(R.id.fullscreen_imageview);
		imageView.setOnClickListener(this);
		// Below API 11 neither flag is set, and only the API 14+ branch registers the visibility
		// listener.
		if (Build.VERSION.SDK_INT >= 14) {
			// some code just work for API level 14+
			imageView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			imageView.setOnSystemUiVisibilityChangeListener(this);
		} else if (Build.VERSION.SDK_INT >= 11) {
			imageView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
		loadImage();
	}

	@Override public void onSystemUiVisibilityChange(int visibility) {
		// The platform clears the hide-navigation flag on the first user touch, so that touch ends
		// the activity.
		if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
			finish();
	}
}
