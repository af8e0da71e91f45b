/*
 * Evaluates an animated text style by handing the text to another evaluator and copying every
 * other style property from one of the two endpoint styles. The same prevState and result objects
 * are reused on every call, so each returned value is overwritten by the next evaluation.
 */
package unnamed;

import android.graphics.PointF;

public final class StyleCombiner extends PropertyEvaluator {
    public final ViewState prevState;

    public final PropertyEvaluator source;

    public final TextStyle result;

    public StyleCombiner(ViewState prevState, PropertyEvaluator source, TextStyle result) {
        super();
        this.prevState = prevState;
        this.source = source;
        this.result = result;
    }

    @Override
    public final Object evaluate(ViewState frame) {
        // The frame is copied into prevState with its start and end TextStyle values replaced by
        // their text strings, so source interpolates plain strings.
        prevState.positionX = frame.positionX;
        prevState.positionY = frame.positionY;
        prevState.tag = ((TextStyle) frame.tag).text;
        prevState.target = ((TextStyle) frame.target).text;
        prevState.width = frame.width;
        prevState.height = frame.height;
        prevState.alpha = frame.alpha;
        this.result.text = (String) this.source.evaluate(prevState);
        // Non-text properties come from the end style only when height is exactly 1.0 and from the
        // start style otherwise; for example, 0.99 still uses the start style.
        TextStyle base = (TextStyle) ((frame.height == 1.0f) ? frame.target : frame.tag);
        this.result.fontName = base.fontName;
        this.result.size = base.size;
        this.result.alignment = base.alignment;
        this.result.letterSpacing = base.letterSpacing;
        this.result.lineHeight = base.lineHeight;
        this.result.baselineOffset = base.baselineOffset;
        this.result.color = base.color;
        this.result.strokeColor = base.strokeColor;
        this.result.strokeWidth = base.strokeWidth;
        this.result.strokeOnTop = base.strokeOnTop;
        PointF boxPosition = base.boxPosition;
        // boxPosition and boxSize are assigned by reference, so the result shares those objects
        // with the chosen endpoint style.
        this.result.boxPosition = boxPosition;
        this.result.boxSize = base.boxSize;
        return this.result;
    }
}
