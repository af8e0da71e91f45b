/*
 * Draws a coloured underline under a fixed character range of a text view, one layout line at a
 * time, as a line background span. Each call clips the span's range to the line being drawn. It
 * takes x positions from the view's Layout when there is one. Otherwise it measures the text with
 * a paint styled by the spans on that range. The caller's paint colour, style, stroke width and
 * cap are saved before drawing and restored afterwards, even when drawing fails.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.LineBackgroundSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class HwTextLineSpan implements LineBackgroundSpan {
	public final HwTextView textView;
	public final int color;
	public final float strokeWidth;
	public final float verticalOffset;
	/**
	 * The start and end offsets are absolute offsets into the full text. They are intersected with
	 * each line's [start, end) range.
	 */
	public final int startOffset;
	public final int endOffset;
	
	public HwTextLineSpan(HwTextView textView, int color, float strokeWidth, float verticalOffset, int startOffset, int endOffset) {
		this.textView = textView;
		this.color = color;
		this.strokeWidth = strokeWidth;
		this.verticalOffset = verticalOffset;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}
	
	/**
	 * Here start and end are relative to the text passed in, which is the line's subsequence. The
	 * TextPaint copy receives span styling, so measuring does not alter the caller's paint. The
	 * line itself is then drawn with the caller's paint, changed in place.
	 */
	public final void drawUnderline(Canvas canvas, Paint paint, CharSequence text, int left, int baseline, int start, int end) {
		TextPaint textPaint = new TextPaint(paint);
		if ((text instanceof Spanned)) {
			Spanned spanned = (Spanned) text;
			for (MetricAffectingSpan metricAffectingSpan : spanned.getSpans(start, end, MetricAffectingSpan.class)) {
				metricAffectingSpan.updateMeasureState(textPaint);
			}
			for (CharacterStyle characterStyle : spanned.getSpans(start, end, CharacterStyle.class)) {
				characterStyle.updateDrawState(textPaint);
			}
		}
		// The x span runs from left plus the width of the text before start to that point plus the
		// width of the range. For example, left 0, prefix width 40 and range width 30 give a line
		// from 40 to 70.
		float measureText = textPaint.measureText(text, 0, start) + left;
		float measureText2 = textPaint.measureText(text, start, end) + measureText;
		// The y position is the baseline plus the styled font's descent, shifted by
		// verticalOffset.
		float lineY = baseline + textPaint.getFontMetrics().descent + this.verticalOffset;
		paint.setColor(this.color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(this.strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		canvas.drawLine(measureText, lineY, measureText2, lineY, paint);
	}
	
	@Override
	public final void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
		HwTextLineSpan hwTextLineSpan = this;
		TextView hwTextView = hwTextLineSpan.textView;
		// For a line covering 10 to 30 and a span of 25 to 40, the range is 25 to 30. A span of 40
		// to 50 gives 40 and 30, so nothing is drawn on this line.
		int max = Math.max(start, hwTextLineSpan.startOffset);
		int min = Math.min(end, hwTextLineSpan.endOffset);
		if (max >= min) {
			return;
		}
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		float strokeWidth = paint.getStrokeWidth();
		Paint.Cap strokeCap = paint.getStrokeCap();
		try {
			try {
				Layout layout = hwTextView.getLayout();
				// With no layout yet, the clipped offsets are made relative to the line's
				// subsequence before the fallback measures them.
				if (layout == null) {
					drawUnderline(canvas, paint, text.subSequence(start, end), left, baseline, max - start, min - start);
					return;
				}
				float primaryHorizontal = layout.getPrimaryHorizontal(max);
				float primaryHorizontal2 = layout.getPrimaryHorizontal(min);
				// A reversed range (e.g. wrapped text) extends the line to the right edge
				if (primaryHorizontal > primaryHorizontal2) {
					primaryHorizontal2 = right;
				}
				// The canvas is already translated by the view's padding, so layout positions
				// are used as they are.
				float totalPaddingLeft = primaryHorizontal;
				float totalPaddingLeft2 = primaryHorizontal2;
				// The baseline comes from the line holding the range start, plus the descent of
				// the caller's current paint.
				float lineBottom = layout.getLineBaseline(layout.getLineForOffset(max)) + paint.getFontMetrics().descent;
				float offset = hwTextLineSpan.verticalOffset;
				float lineY = lineBottom + offset;
				float bottomEdge = bottom;
				// For example, bottom 100 and stroke 4 give a limit of 96, so a computed y of 98
				// is drawn at 95.
				float lineWidth = hwTextLineSpan.strokeWidth;
				// Keep the stroke inside the line's bottom edge
				float y = lineY > (bottomEdge - lineWidth) ? (bottomEdge - lineWidth) - 1.0f : lineY;
				paint.setColor(hwTextLineSpan.color);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(lineWidth);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setAntiAlias(true);
				canvas.drawLine(totalPaddingLeft, y, totalPaddingLeft2, y, paint);
				DebugLog.debug("MarkdownParser", String.format("Line %d: [%d,%d] -> [%.1f,%.1f] Y=%.1f", Integer.valueOf(lineNumber), Integer.valueOf(max), Integer.valueOf(min), Float.valueOf(totalPaddingLeft), Float.valueOf(totalPaddingLeft2), Float.valueOf(y)));
			} catch (Exception e) {
				// Any exception from the layout path falls back to measuring the text.
				Logger4.warn("MarkdownParser", "Layout-based drawing failed, using fallback" + e);
				hwTextLineSpan.drawUnderline(canvas, paint, text.subSequence(start, end), left, baseline, max - start, min - start);
			}
		} finally {
			paint.setColor(color);
			paint.setStyle(style);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeCap(strokeCap);
		}
	}
}
