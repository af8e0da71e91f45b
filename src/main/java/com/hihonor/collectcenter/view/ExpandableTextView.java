/*
 * Displays rawText either whole or cut to ten lines with an ellipsis and a tappable toggle label.
 * updateText chooses between the two. The choice depends on expanded and on a StaticLayout
 * measurement of rawText against the view's current content width. That measurement uses
 * textPaint, copied from the view's own paint, so it matches what is drawn. setDone stores a flag
 * and re-runs updateText. The collapsed cut is taken from fullText while the overflow test uses
 * rawText, so both are read on every call.
 */
package com.hihonor.collectcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ExpandToggleSpan;
import unnamed.StringResources2;
import unnamed.StringUtils2;

public class ExpandableTextView extends AppCompatTextView {
    /**
     * Read by updateText and buildToggleText; when true the full text is shown and the toggle uses
     * the collapse label.
     */
    public boolean expanded = false;

    public final StringBuilder rawText = new StringBuilder();
    public StringBuilder truncatedText = new StringBuilder();
    public final SpannableStringBuilder fullText = new SpannableStringBuilder();

    public final TextPaint textPaint = new TextPaint();
    private static final int MAX_LINES = 10;
    /**
     * Only decides whether the toggle label is appended in the expanded state; the collapsed,
     * overflowing state appends it regardless.
     */
    public boolean done = false;


    public ExpandableTextView(Context context) {
        super(context);
        // Copied once at construction, so later changes to the view's paint, such as text size,
        // are not seen by overflow measurements.
        textPaint.set(getPaint());
        // LinkMovementMethod routes touches to clickable spans such as the toggle; the transparent
        // highlight hides the pressed-span background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.set(getPaint());
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public final SpannableStringBuilder buildToggleText() {
        String toggleTextStr =
                getContext().getString(expanded ? StringResources2.un_expand : StringResources2.expand);
        SpannableStringBuilder ssb = new SpannableStringBuilder(toggleTextStr);
        // The span covers the whole label, so a tap anywhere on it reaches ExpandToggleSpan, which
        // is handed this view.
        ssb.setSpan(new ExpandToggleSpan(this), 0, toggleTextStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public final boolean isOverflowing() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is zero or less, so the text is treated as fitting.
        if (width <= 0) return false;

        StaticLayout layout = new StaticLayout(
                rawText, textPaint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);

        // Eleven or more laid-out lines count as overflow; exactly ten do not.
        return layout.getLineCount() > MAX_LINES;
    }

    public final void updateText() {
        if (expanded) {
            SpannableStringBuilder fullSsb = new SpannableStringBuilder();
            fullSsb.append(StringUtils2.formatText(rawText.toString()));
            if (done) {
                fullSsb.append(buildToggleText());
            }
            setText(fullSsb);
            // The movement method is set again here because the non-overflowing branch clears it.
            setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }

        if (isOverflowing()) {
            if (!isOverflowing()) {
                setText(StringUtils2.formatText(rawText.toString()));
                setMovementMethod(null);
            } else if (expanded) {
                setText(new SpannableStringBuilder(rawText).append(buildToggleText()));
            } else {
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                // Example: if fullText needs more than ten lines and its tenth line ends at offset
                // 420, cutEnd is 417; when ten lines or fewer are needed, all of fullText is kept.
                StaticLayout layout = new StaticLayout(fullText,
                        textPaint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);

                // Cut a few characters before the last visible line end to leave room for the ellipsis
                int cutEnd = layout.getLineCount() > MAX_LINES
                        ? Math.max(0, layout.getLineEnd(MAX_LINES - 1) - 3) : fullText.length();
                truncatedText = new StringBuilder(fullText.subSequence(0, cutEnd).toString());

                SpannableStringBuilder truncatedSsb = new SpannableStringBuilder();
                truncatedSsb.append(StringUtils2.formatText(truncatedText.toString()));
                truncatedSsb.append("...");
                truncatedSsb.append(buildToggleText());
                setText(truncatedSsb);
            }
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setText(StringUtils2.formatText(rawText.toString()));
            // Clearing the movement method stops link handling while no toggle is shown.
            setMovementMethod(null);
        }
    }

    public void setDone(boolean done) {
        this.done = done;
        // Re-renders at once, so the toggle appears or disappears as soon as the flag changes.
        updateText();
    }
}
