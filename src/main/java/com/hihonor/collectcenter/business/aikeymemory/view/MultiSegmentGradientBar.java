/*
 * Draws a rounded bar filled with a horizontal, repeating multi-colour gradient, with a
 * top-to-bottom gradient over it. onSizeChanged builds the clip path and both shaders from the new
 * size. onDraw clips to the rounded shape and paints both layers, shifting the horizontal shader
 * by sweepOffset. onMeasure supplies default sizes when the parent leaves them open, and detaching
 * cancels and drops sweepAnimator.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.FocusRunnable;
import unnamed.LiveDataTransforms;

/**
 * 圆角长条，内部绘制可平移的多段渐变及纵向渐变叠加层。
 */
public class MultiSegmentGradientBar extends View {
	public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RectF bounds = new RectF();
	public final Path clipPath = new Path();
	public final float sweepWidth = 60f;

	public float sweepOffset = 0f;
	public ValueAnimator sweepAnimator;
	public final android.graphics.Matrix gradientMatrix = new android.graphics.Matrix();
	public LinearGradient sweepGradient;
	public LinearGradient borderGradient;
	public final float cornerRadius;
	public final int defaultHeight;
	public static final int DEFAULT_FLAGS = 0;

	public MultiSegmentGradientBar(Context context) {
		this(context, null);
	}

	public MultiSegmentGradientBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiSegmentGradientBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setWillNotDraw(false);
		this.cornerRadius = LiveDataTransforms.dpToPx(12f);
		this.defaultHeight = Math.round(LiveDataTransforms.dpToPx(45f));
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, new int[0]);
			a.recycle();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new FocusRunnable(this,18));
	}

	@Override
	protected void onDetachedFromWindow() {
		if (sweepAnimator != null) {
			sweepAnimator.cancel();
			sweepAnimator = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero sizes keep the previous path and shaders; onDraw also returns early for them, so
		// nothing is drawn until a real size arrives.
		if (w <= 0 || h <= 0) return;
		bounds.set(0, 0, w, h);
		clipPath.reset();
		// Caps the corner at half the short side: with cornerRadius 36 and height 30, a radius of
		// 15 makes the ends full semicircles.
		float radius = Math.min(cornerRadius, Math.min(w, h) / 2f);
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// The first and last stops share a colour, so REPEAT tiling joins without a seam when the
		// shader is shifted.
		int[] colors = {0x44FFD777, 0x44FF8FA5, 0x44D5A2FF, 0x446DAAFF, 0x447EC8FF, 0x44FFD777};
		float[] positions = {0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f};
		// At least 1, so the gradient's start and end points never coincide.
		int availableWidth = Math.max(getWidth(), 1);
		sweepGradient = new LinearGradient(0f, 0f, availableWidth, 0f, colors, positions, Shader.TileMode.REPEAT);
		sweepPaint.setShader(sweepGradient);
		borderGradient = new LinearGradient(0f, 0f, 0f, getHeight(),
				new int[]{0x447EC8FF, 0x77000000}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
		borderPaint.setShader(borderGradient);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0) return;
		// Saving and restoring around clipPath keeps the rounded clip from reaching anything drawn
		// after this view.
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		if (sweepGradient != null) {
			gradientMatrix.reset();
			// Translating the local matrix slides the colour pattern sideways, and REPEAT tiling
			// fills any gap the offset opens.
			float dx = sweepOffset + 0.5f;
			gradientMatrix.setTranslate(dx, 0f);
			sweepGradient.setLocalMatrix(gradientMatrix);
			canvas.drawRect(0f, 0f, w, h, sweepPaint);
		}
		// Drawn second, so the vertical gradient lies over the sweep.
		if (borderGradient != null) {
			canvas.drawRect(0f, 0f, w, h, borderPaint);
		}
		canvas.restoreToCount(saveCount);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = widthSize;
		int height = heightSize;
		// Only an UNSPECIFIED width falls back to dpToPx(200f); AT_MOST takes the full size
		// offered.
		if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) {
			width = LiveDataTransforms.dpToPx(200f);
		}
		// EXACTLY keeps the spec. AT_MOST caps defaultHeight at the offered size, e.g. a default
		// of 135 with 100 offered gives 100. UNSPECIFIED uses defaultHeight.
		if (heightMode != MeasureSpec.EXACTLY) {
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(defaultHeight, heightSize) : defaultHeight;
		}
		setMeasuredDimension(width, height);
	}
}
