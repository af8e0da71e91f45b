/*
 * Two unrelated jobs share one set of loosely typed fields, and the constructor that built an
 * instance decides what they hold. The style constructor stores a calendar cell's insets, text,
 * fill and stroke colours, stroke width and shape. createFromStyle reads these from a style
 * resource, and applyTo paints them onto a TextView. The writer constructor stores an output
 * writer, the left column width and the buffers of two ColumnWriters, which flushLines drains into
 * the output line by line. applyTo and flushLines cast the fields, so calling either on the other
 * kind of instance throws ClassCastException.
 */
package unnamed;

// Library internals that were copied into CalendarItemStyle, moved here unchanged because they
// need the libraries' internal classes and nothing on the app's path calls them: Material's
// date-picker cell style (its constructor, createFromStyle and applyTo; only CalendarStyles, a
// copy of Material's calendar style that nothing uses, calls them) and a dex tool's two-column
// text writer (its constructor, writeNewlineIfMissing and flushLines; no caller). This file stays
// out of the build (see README).

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.WeakHashMap;

public final class CalendarItemStyleLibraryCopies {
    /**
     * As a style, payload is the Rect insets, attach the text colour, list the fill colour,
     * context the stroke colour, width the stroke width and callback the ShapeModel. As a writer,
     * payload is the output, width the left column width, attach and list the left and right
     * buffers, and context and callback the two ColumnWriters.
     */
    public Object payload;  // CalendarItemStyle.payload
    public Object attach;   // CalendarItemStyle.attach
    public Object list;     // CalendarItemStyle.list
    public Object context;  // CalendarItemStyle.context
    public int width;       // CalendarItemStyle.width
    public Object callback; // CalendarItemStyle.callback

    public CalendarItemStyleLibraryCopies(
            ColorStateList backgroundColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeModel itemShape,
            Rect insets) {
        StringUtil2.checkNonNegative(insets.left);
        StringUtil2.checkNonNegative(insets.top);
        StringUtil2.checkNonNegative(insets.right);
        StringUtil2.checkNonNegative(insets.bottom);
        this.payload = insets;
        this.attach = textColor;
        this.list = backgroundColor;
        this.context = strokeColor;
        this.width = strokeWidth;
        this.callback = itemShape;
    }

    /**
     * Loads the CalendarItemStyle from the given style resource.
     */
    public static CalendarItemStyleLibraryCopies createFromStyle(Context context, int styleResId) {
        boolean l = styleResId != 0;
        StringUtil2.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", l);

        // Every value below comes from this TypedArray, so it is recycled only after the last
        // read.
        TypedArray a = context.obtainStyledAttributes(styleResId, MaterialStyleable.MaterialCalendarItem);

        // An inset the style does not set counts as 0 pixels.
        int l2 = a.getDimensionPixelOffset(MaterialStyleable.MaterialCalendarItem_android_insetLeft, 0);
        int t = a.getDimensionPixelOffset(MaterialStyleable.MaterialCalendarItem_android_insetTop, 0);
        int r = a.getDimensionPixelOffset(MaterialStyleable.MaterialCalendarItem_android_insetRight, 0);
        int b = a.getDimensionPixelOffset(MaterialStyleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect insets = new Rect(l2, t, r, b);
        ColorStateList backgroundColor =
                ByteUtils.getColorStateList(
                        context, a, MaterialStyleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor =
                ByteUtils.getColorStateList(
                        context, a, MaterialStyleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor =
                ByteUtils.getColorStateList(
                        context, a, MaterialStyleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth =
                a.getDimensionPixelSize(MaterialStyleable.MaterialCalendarItem_itemStrokeWidth, 0);
        int shapeResId =
                a.getResourceId(MaterialStyleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResourceId =
                a.getResourceId(
                        MaterialStyleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        // Either resource id may be 0 when the style leaves that attribute unset.
        ShapeModel itemShape = ShapeModel.builder(context, shapeResId, shapeAppearanceOverlayResourceId).build();
        a.recycle();
        return new CalendarItemStyleLibraryCopies(
                backgroundColor, textColor, strokeColor, strokeWidth, itemShape, insets);
    }

    /**
     * Applies this CalendarItemStyle to the given TextView.
     */
    public void applyTo(TextView view) {
        // Both drawables get the same shape: the internal one paints fill and stroke, and the mask
        // limits the ripple to that shape.
        CellShapeDrawable internalDrawable = new CellShapeDrawable();
        CellShapeDrawable maskDrawable = new CellShapeDrawable();

        ShapeModel itemShape = (ShapeModel) callback;
        internalDrawable.setShapeAppearanceModel(itemShape);
        maskDrawable.setShapeAppearanceModel(itemShape);

        internalDrawable.setFillColor((ColorStateList) list);
        internalDrawable.setStrokeWidth(width);
        internalDrawable.setStrokeColor((ColorStateList) context);

        ColorStateList textColor = (ColorStateList) attach;
        view.setTextColor(textColor);
        // withAlpha(30) gives the ripple the text colour at an alpha of 30 out of 255.
        ColorStateList rippleColor = textColor.withAlpha(30);
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, internalDrawable, maskDrawable);

        Rect insets = (Rect) payload;
        // The insets wrap the ripple, so the visible cell is smaller than the view by those
        // margins.
        InsetDrawable viewBackground = new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom);
        WeakHashMap viewMap = ViewCompat.sViewPropertyAnimatorMap;
        view.setBackground(viewBackground);
    }

    /**
     * Writes to out, not to the buffer. "ab" adds a newline, while an empty buffer or "ab\n" adds
     * nothing.
     */
    public static void writeNewlineIfMissing(final StringBuffer stringBuffer,
                                             final Writer out) throws IOException {
        final int len;

        len = stringBuffer.length();

        if (len != 0) {
            if (stringBuffer.charAt(len - 1) != '\n') out.write('\n');
        }
    }

    public CalendarItemStyleLibraryCopies(final StringWriter out,
                             final int leftWidth,
                             final int rightWidth,
                             final String rightPad) {

        // The arguments are checked before any buffer is allocated.
        if (out == null) {
            throw new NullPointerException("out == null");
        } else if (leftWidth < 1) {
            throw new IllegalArgumentException("leftWidth < 1");
        } else if (rightWidth < 1) {
            throw new IllegalArgumentException("rightWidth < 1");
        }

        // Each column gets its own buffer, starting at 1000 chars. The stored StringBuffers are
        // the same ones the ColumnWriters fill, which is how flushLines sees their output.
        final StringWriter outBuffer = new StringWriter(1000);
        final StringWriter errBuffer = new StringWriter(1000);

        this.payload = out;
        this.width = leftWidth;
        this.attach = outBuffer.getBuffer();
        this.list = errBuffer.getBuffer();

        this.context = new ColumnWriter(leftWidth, outBuffer, "");
        this.callback = new ColumnWriter(rightWidth, errBuffer, rightPad);
    }

    public void flushLines() throws IOException {
        final StringBuffer leftBuf;
        final StringBuffer rightBuf;
        final Writer out;
        int leftIndex;
        int rightIndex;

        out = (StringWriter) payload;
        leftBuf = (StringBuffer) attach;
        rightBuf = (StringBuffer) list;

        // Each pass emits one finished line from each column. It stops once either buffer lacks a
        // newline, so partial lines wait for a later call.
        while ((true)) {
            leftIndex = leftBuf.indexOf("\n");

            if (leftIndex < 0) {
                return;
            }

            rightIndex = rightBuf.indexOf("\n");

            if (rightIndex < 0) {
                return;
            }

            // With width 5, left "ab\n" and right "xyz\n", this writes "ab", then 3 spaces, then
            // "xyz" and a newline.
            if (leftIndex != 0) {
                out.write(leftBuf.substring(0, leftIndex));
            }

            // An empty right line adds no padding, so no trailing spaces appear. A left line
            // longer than width skips the padding loop, and the right text follows it directly.
            if (rightIndex != 0) {
                for (int i = width - leftIndex; i > 0; i -= 1) {
                    out.write(' ');
                }

                out.write(rightBuf.substring(0, rightIndex));
            }

            out.write('\n');

            // Deleting the index plus one removes each consumed line along with its newline.
            leftBuf.delete(0, leftIndex + 1);
            rightBuf.delete(0, rightIndex + 1);
        }
    }}
