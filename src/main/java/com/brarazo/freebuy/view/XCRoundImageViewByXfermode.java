/*
 * Plain ImageView subclass that passes the three standard view constructors through, so it can be
 * named in layouts; it adds no drawing of its own.
 */
package com.brarazo.freebuy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Product image view; the rounded corners come from ImageDisplayer.displayRoundedImage.
 */
public class XCRoundImageViewByXfermode extends ImageView {

	public XCRoundImageViewByXfermode(Context context) {
		super(context);
	}

	public XCRoundImageViewByXfermode(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XCRoundImageViewByXfermode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
