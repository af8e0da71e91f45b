/*
 * Holds text layout options in mutable fields and turns them into a StaticLayout in build. The
 * constructor fixes text, paint and width and sets defaults: no line limit, no extra spacing, no
 * ellipsizing, and end at the text's length. Callers change the fields before build. build also
 * writes back to text, end and alignment, so those changes carry over to later calls.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutBuilder {
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public boolean includePad = true;
    public boolean isRtl;
    public int maxLines;
    public final TextPaint paint;
    public CharSequence text;
    public TextUtils.TruncateAt ellipsize;
    public float spacingMult;
    public int end;
    public float spacingAdd;
    public final int width;
    public int hyphenationFrequency;

    public TextLayoutBuilder(CharSequence argText, TextPaint argPaint, int argWidth) {
        this.text = argText;
        this.paint = argPaint;
        this.width = argWidth;
        this.end = argText.length();
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenationFrequency = 1;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is treated as 0.
        int availableWidth = Math.max(0, this.width);
        CharSequence text = this.text;
        // Single-line text is ellipsized up front to the available width, which can make it
        // shorter.
        if (this.maxLines == 1) {
            text = TextUtils.ellipsize(text, this.paint, availableWidth, this.ellipsize);
        }
        // end is clamped because the ellipsized text can be shorter: 40 characters cut to 15 with
        // end 40 gives end 15.
        this.end = Math.min(text.length(), this.end);
        // Single-line RTL text is aligned opposite, and the field keeps that value afterwards.
        if (this.isRtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, this.end, this.paint, availableWidth);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            builder.setEllipsize(truncateAt);
        }
        builder.setMaxLines(this.maxLines);
        float f = this.spacingAdd;
        // Line spacing is set only when it differs from the defaults of 0 and 1.
        if (f != 0.0f || this.spacingMult != 1.0f) {
            builder.setLineSpacing(f, this.spacingMult);
        }
        // Hyphenation frequency is applied only to multi-line layouts.
        if (this.maxLines > 1) {
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }
        return builder.build();
    }
}
