/*
 * Text switcher that cycles through a list of strings with 3D flip animations. init installs this
 * view as its own factory, builds the flip animations and schedules a timer task every three
 * seconds. showNextText sets the next string, so the outgoing line rotates away while the incoming
 * one rotates in. The timer task and a Handler are both built with this view, and cancelSwitching
 * stops the timer.
 */
package com.brarazo.freebuy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brarazo.freebuy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
	  private float textSize;
	  private ArrayList<String> textList;
	  private Context context;
	  private Flip3dAnimation inAnimation;
	  private Flip3dAnimation outAnimation;
	  private Flip3dAnimation inReverseAnimation;
	  private Flip3dAnimation outReverseAnimation;
	  private final Timer timer=new Timer();
	  private final TimerTask switchTask=new AutoTextTimerTask(this);
	  
	public void showNextText(){
		// Restores the forward pair in case a different pair was installed.
		if(getInAnimation()!=inAnimation){
			setInAnimation(inAnimation);
		}
		if(getOutAnimation()!=outAnimation){
			setOutAnimation(outAnimation);
		}
		if(textList.size()==0)return;
		// Wraps after the last entry: with three strings the index goes 0, 1, 2, then 3 is reset
		// to 0.
		currentIndex=currentIndex<textList.size()?currentIndex:0;
		setText(textList.get(currentIndex));
		currentIndex++;
	}
	  
	public AutoTextView(Context context) {
		this(context,null);
	}
	
	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.auto3d);
		// getDimension returns pixels; 13 is the fallback when the attribute is missing, including
		// the one-argument constructor's null attrs.
		textSize=a.getDimension(R.styleable.auto3d_textSize,13);
		a.recycle();
		this.textList=new ArrayList<String>();
		this.context=context;
		init();
	}
	
	int currentIndex=0;
	final Handler handler = new AutoTextHandler(this);

	private Flip3dAnimation createFlipAnimation(float fromDegrees,
			float toDegrees, boolean reverseTranslate, boolean rotateUpward) {
		final Flip3dAnimation rotation = new Flip3dAnimation(fromDegrees,
				toDegrees, reverseTranslate, rotateUpward);
		rotation.setDuration(800);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}
	
	 class Flip3dAnimation extends Animation {
	        private final float fromDegrees;
	        private final float toDegrees;
	        private final boolean reverseTranslate;
	        private final boolean rotateUpward;
	        private Camera camera;
	        private float pivotX;
	        private float pivotY;

	        public Flip3dAnimation(float fromDegrees, float toDegrees,
	                boolean reverseTranslate, boolean rotateUpward) {

	            this.fromDegrees = fromDegrees;
	            this.toDegrees = toDegrees;
	            this.reverseTranslate = reverseTranslate;
	            this.rotateUpward = rotateUpward;
	        }

	        @Override
	        protected void applyTransformation(float interpolatedTime, Transformation t) {
	            final float fromDegrees = this.fromDegrees;
	            // Linear angle between the two ends at the interpolated time; for the in animation
	            // (-90 to 0) at 0.5 it is -45 degrees.
	            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
	            final float pivotX = this.pivotX;
	            final float pivotY = this.pivotY;
	            final Camera camera = this.camera;
	            final int direction = this.rotateUpward ? 1 : -1;

	            final Matrix matrix = t.getMatrix();

	            camera.save();
	            // Incoming flips start offset by half the view height and slide to 0, while
	            // outgoing ones start at 0 and slide half the height away; rotateUpward flips the
	            // sign of the offset.
	            if (reverseTranslate) {
	                camera.translate(0.0f, direction * this.pivotY * (interpolatedTime - 1.0f), 0.0f);
	            } else {
	                camera.translate(0.0f, direction * this.pivotY * interpolatedTime, 0.0f);
	            }
	            camera.rotateX(degrees);
	            camera.getMatrix(matrix);
	            camera.restore();

	            // Moves the pivot to the origin before the camera transform and back after it, so
	            // the rotation turns about the centre.
	            matrix.preTranslate(-pivotX, -pivotY);
	            matrix.postTranslate(pivotX, pivotY);
	            
	        }

	        @Override
	        public void initialize(int width, int height, int parentWidth, int parentHeight) {
	            super.initialize(width, height, parentWidth, parentHeight);
	            camera = new Camera();
	            // getHeight and getWidth here belong to the enclosing AutoTextView, not to the
	            // animated child; integer division applies, so a 45 px height gives a pivot of 22.
	            pivotY = getHeight() / 2;
	            pivotX = getWidth() / 2; 
	        }
	    }
	
	private void init(){
		setFactory(this);
		// In rotates from -90 to 0 and out from 0 to 90; the reverse pair uses the opposite signs
		// and direction.
		inAnimation = createFlipAnimation(-90, 0, true, true);
		outAnimation = createFlipAnimation(0, 90, false, true);
		inReverseAnimation = createFlipAnimation(90, 0, true, false);
		outReverseAnimation =createFlipAnimation(0,-90,false,false);
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
		// First switch after 3000 ms, then every 3000 ms, run on the timer's own thread.
		timer.schedule(switchTask, 3000, 3000);
	}

	@Override
	public View makeView() {
		// Called by the switcher for each of its two children: single-line, left-aligned and
		// ellipsized at the end.
		TextView view=new TextView(context);
		view.setGravity(Gravity.LEFT);
		view.setTextSize(textSize);
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setSingleLine();
		return view;
	}
	
	/**
	 * Stops the switch timer for good; the screen holding the view calls it when its views are
	 * destroyed.
	 */
	public void cancelSwitching(){
		timer.cancel();
	}

	public void setTextList(List<String> list){
		// Appends to the list rather than replacing it, so entries already shown stay in the
		// rotation.
		this.textList.addAll(list);
	}
	
}
