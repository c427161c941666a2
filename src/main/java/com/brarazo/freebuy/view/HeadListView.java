/*
 * ListView whose header holds a HomeGallery of banner images with one dot view per image. The
 * constructor sets up the inflater and arrow rotations and seeds three fixed image URLs.
 * inflateHeadView, or setHeadView, inflates the header, sizes its frame from width and builds the
 * dots and the gallery. setWidth must be called before the header is inflated, since the frame
 * height is computed from it.
 */
package com.brarazo.freebuy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.adapter.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeadListView extends ListView {
	
	private LayoutInflater inflater;
	private Context context;
	private LinearLayout headView;
	List<String> imageUrls;
	boolean first = false;
	private HomeGallery gallery;
	GalleryAdapter adapter;
	LinearLayout pointGroup;
	int selectedIndex = 0;
	private FrameLayout loopFrame;
	private int width;
	private int height;
	private boolean initialized = false;
	private RotateAnimation arrowDownAnimation;
    private RotateAnimation arrowUpAnimation;
    
	public HeadListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAnimations(context);
		imageUrls = new ArrayList<String>();
		imageUrls.add("http://imgsrc.baidu.com/forum/pic/item/66d5d8152b53d17c0bf7efc9.jpg");
		imageUrls.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1307/10/c6/23169101_1373445265039.jpg");
		imageUrls.add("http://g.hiphotos.baidu.com/image/pic/item/f9198618367adab48407104289d4b31c8601e4d8.jpg");
	}
	
	private void initGallery() {
		gallery = (HomeGallery) headView.findViewById(R.id.home_gallery);
		pointGroup = (LinearLayout) headView.findViewById(R.id.ll_point_group);
		// With no URLs, no dots are added and no adapter is set, yet the listeners below are still
		// attached.
		if (imageUrls != null && imageUrls.size() > 0) {
			for (int i = 0; i < imageUrls.size(); i++) {
				View point = new View(context);
				// Each dot is 15 by 15 pixels with 8 pixels on each side, and starts disabled.
				LinearLayout.LayoutParams pointp = new LinearLayout.LayoutParams(15, 15);
				pointp.setMargins(8, 0, 8, 0);
				point.setLayoutParams(pointp);
				point.setEnabled(false);
				point.setBackgroundResource(R.drawable.point_bg);
				pointGroup.addView(point);
			}
			
			 gallery.setAdapter(adapter);
			// large start position that is a multiple of the image count
			int model = Integer.MAX_VALUE / 2;
			// Rounds down to a multiple of the image count so that position modulo the count is 0;
			// for 3 URLs, Integer.MAX_VALUE / 2 is 1073741823, which is already divisible by 3.
			model = model - model % imageUrls.size();
			gallery.setSelection(model);
			gallery.setUnselectedAlpha(0.3f);
		} 
		gallery.setOnItemClickListener(new HeadListItemClickListener(this));
		gallery.setOnItemSelectedListener(new HeadListSelectionListener(this));
	}
	
	private void initAnimations(Context context) {
		inflater = LayoutInflater.from(context);
		// The up arrow turns from 0 to -180 degrees in 250 ms and the down arrow turns back in 200
		// ms, both about their centre and both holding the end angle.
		arrowUpAnimation = new RotateAnimation(0, -180,
		                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
		                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		arrowUpAnimation.setInterpolator(new LinearInterpolator());
		arrowUpAnimation.setDuration(250);
		arrowUpAnimation.setFillAfter(true);
		
		arrowDownAnimation = new RotateAnimation(-180, 0,
		                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
		                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		arrowDownAnimation.setInterpolator(new LinearInterpolator());
		arrowDownAnimation.setDuration(200);
		arrowDownAnimation.setFillAfter(true);
	}

	public void inflateHeadView(int resId, int drawableId) {
		// Inflated without a parent so that addHeaderView can attach it; the header is selectable.
		headView = (LinearLayout) inflater.inflate(resId, null);
		addHeaderView(headView, null, true);
		loopFrame = (FrameLayout) headView.findViewById(R.id.fl_loop);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, width * 3 / 4 * 2 / 5);
		loopFrame.setLayoutParams(params);
		initGallery();
    }
	
	public View getHeadView() {
		return headView;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setFirst(boolean first) {
		this.first = first;
	}
	
	public void setHeadView(int layout) {
		inflateHeadView(layout, 0);
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
}
