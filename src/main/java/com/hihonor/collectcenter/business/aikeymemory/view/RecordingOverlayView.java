/*
 * Aligns a capsule view, a frame-by-frame rocket image and a bubble image vertically with a key's
 * bounds, then plays the rocket frames. initViews inflates the children, builds the two frame
 * lists and registers a global layout listener. setKeyRect must be called before that listener's
 * first callback, because the listener clears its flag and removes itself on that first call
 * whether or not keyRect is set. onAttachedToWindow sets the stacking order of the three children.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.SlideshowAnimationListener;
import unnamed.DebugLog;
import unnamed.ImageSlideshow;
import unnamed.LayoutIds;
import unnamed.LiveDataTransforms;
import unnamed.ViewIds;

public class RecordingOverlayView extends FrameLayout {
	public RocketView rocketView; // 输入胶囊
	public ImageView rocketImage; // 火箭帧动画
	public ImageView bubbleImage; // 气泡图
	/**
	 * Limits positioning to a single pass; the listener clears it on its first call.
	 */
	public boolean layoutPending = true;
	/**
	 * Its top and bottom are used directly as topMargin values, so they are taken as offsets from
	 * this overlay's top edge.
	 */
	public Rect keyRect; // 目标按键的边界（用于计算火箭变换位置）
	public ImageSlideshow rocketAnimator;
	public ImageSlideshow bubbleAnimator;

	public RecordingOverlayView(Context context) {
		super(context);
		initViews();
	}

	public RecordingOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public RecordingOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
			if (!layoutPending) {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				return;
			}

			layoutPending = false;
			
			// 如果有关联的按键矩形，则定位浮层Layout
			if (rocketView != null && keyRect != null) {
				// Positioning needs both images; without them only the requestLayout below runs.
				if (rocketImage != null && bubbleImage != null) {

				 int spaceRocketHeight = rocketView.getHeight();
				 getLocationOnScreen(new int[2]);
				 // Each child is placed around this Y; e.g. key top 1000 and bottom 1100 give
				 // 1050, and a 150 px rocketView gets topMargin 975.
				 int keyCenterY = ((keyRect.bottom - keyRect.top)/2) + keyRect.top;

				 int spaceTop = keyCenterY - spaceRocketHeight / 2;
				if (rocketView != null && rocketView.getLayoutParams() instanceof LayoutParams) { 
					 LayoutParams params = (LayoutParams) rocketView.getLayoutParams();
					 params.topMargin = spaceTop;
					 DebugLog.log("RecordingOverlayView", "setup rocketView topMargin = " + spaceTop);
					 rocketView.setLayoutParams(params);
				}

				 int rocketImageHeight = rocketImage.getHeight();
				 DebugLog.log("RecordingOverlayView", "key: top=" + keyRect.top + ", bottom=" + keyRect.bottom);
				 int rocketTop = keyCenterY - rocketImageHeight / 2;
				if (rocketImage != null && rocketImage.getLayoutParams() instanceof LayoutParams) { 
					 LayoutParams params = (LayoutParams) rocketImage.getLayoutParams();
					 params.topMargin = rocketTop;
					 DebugLog.log("RecordingOverlayView", "setup rocketImage topMargin = " + rocketTop);
					 rocketImage.setLayoutParams(params);
				}

				 // The bubble's top sits a third of the capsule height above the key centre, not
				 // centred: with 150 px it gets 1050 − 50 = 1000.
				 int bubbleTop = keyCenterY - spaceRocketHeight/3;
				if (bubbleImage != null && bubbleImage.getLayoutParams() instanceof LayoutParams) { 
					 LayoutParams params = (LayoutParams) bubbleImage.getLayoutParams();
					 params.topMargin = bubbleTop;
					 DebugLog.log("RecordingOverlayView", "setup bubbleImage topMargin = " + bubbleTop);
					 bubbleImage.setLayoutParams(params);
				}

				// Clears any drawable the images were inflated with before the rocket slideshow
				// starts.
				if (rocketImage != null) {
					if (rocketImage.getDrawable() != null) {
						rocketImage.setImageDrawable(null);
					}
				}
				if (bubbleImage != null) {
					if (bubbleImage.getDrawable() != null) {
						bubbleImage.setImageDrawable(null);
					}
				}

				// The running check stops a second start from restarting a slideshow already
				// playing; bubbleAnimator is not started here.
				if (rocketAnimator != null && !rocketAnimator.running) {
					rocketAnimator.start(); // 启动动画
				}
				}

				requestLayout();
			}

			getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			};

	public final SlideshowAnimationListener animationListener = new SlideshowAnimationListener() {};

	public RocketView getRocketView() {
		return rocketView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Elevation sets the draw order: rocketImage (9) over the capsule (8) over the bubble (1).
		// bringToFront also moves the capsule, then rocketImage, to the end of the child list.
		ImageView trajectory = bubbleImage;
		RocketView rocket = rocketView;
		ImageView fullImage = rocketImage;
		if (rocket != null) {
			// Stops any ViewPropertyAnimator animation still pending on the capsule.
			rocket.animate().cancel();
		}
		if (rocket != null) {
			rocket.setElevation(LiveDataTransforms.dpToPx(8));
			rocket.bringToFront();
		}
		if (fullImage != null) {
			fullImage.setElevation(LiveDataTransforms.dpToPx(9));
			fullImage.bringToFront();
		}
		if (trajectory != null) {
			trajectory.setElevation(LiveDataTransforms.dpToPx(1));
		}
		invalidate();
	}

	public final void initViews() {
		inflate(getContext(), LayoutIds.aikeymeomory_dialog_animation_record_view, this);
		rocketView = findViewById(ViewIds.rocket);
		rocketImage = findViewById(ViewIds.rocket_image);
		bubbleImage = findViewById(ViewIds.bubble_image);

		// 加载动画
		if (rocketImage != null) {
			ImageView target = rocketImage;
			Context appContext = CollectCenterApplication.baseInstance;
			ArrayList<Integer> frames = new ArrayList<>();
			String packageName = appContext.getPackageName();
			// Looks up drawables named with a three-digit index, _001 to _067. getIdentifier
			// returns 0 for a missing name, so gaps are skipped and the list holds only existing
			// frames, possibly none.
			for (int i = 1; i <= 67; i++) {
				String name = String.format(Locale.ROOT, "aikey_memory_slide_in_%03d", i);
				int identifier = appContext.getResources().getIdentifier(name, "drawable", packageName);
				if (identifier != 0) {
					frames.add(identifier);
				}
			}
			rocketAnimator = new ImageSlideshow(target, frames);
		}

		if (bubbleImage != null) {
			ImageView target = bubbleImage;
			Context appContext = CollectCenterApplication.baseInstance;
			ArrayList<Integer> frames = new ArrayList<>();
			String packageName = appContext.getPackageName();
			for (int i = 1; i <= 73; i++) {
				String name = String.format(Locale.ROOT, "aikey_memory_bubble_%03d", i);
				int identifier = appContext.getResources().getIdentifier(name, "drawable", packageName);
				if (identifier != 0) {
					frames.add(identifier);
				}
			}
			// The bubble loops with 150 ms between frames; the rocket slideshow keeps
			// ImageSlideshow's defaults.
			ImageSlideshow slideshow = new ImageSlideshow(target, frames);
			bubbleAnimator = slideshow;
			slideshow.loop = true;
			slideshow.frameDelay = 150;
		}

		// 设置滑入动画监听器
		if (rocketAnimator != null) {
			rocketAnimator.setAnimationListener(animationListener);
		}

		if (globalLayoutListener != null) {
			// The listener field is initialised before this constructor-time call, so the null
			// check always passes and registration happens once per instance.
			getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		}

		setClickable(false);
	}

	public void setKeyRect(Rect keyRect) {
		this.keyRect = keyRect;
	}
}
