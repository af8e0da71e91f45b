/*
 * Reads a text appearance style into fields and applies it to a TextPaint, resolving the font from
 * a resource, a fallback system typeface, or an asynchronous load. updateDrawState first calls
 * updateMeasureState, then sets color and shadow. updateMeasureState applies the resource font at
 * once when it can be loaded synchronously; otherwise it applies a fallback and starts an
 * asynchronous load with a callback. font and fontLoaded are shared mutable state: once fontLoaded
 * is set, getFont returns the cached font without loading again, and loadFontAsync reports it at
 * once.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import com.google.android.material.R;

public final class TextAppearance {
    /**
     * Cached typeface; null until a load or createFallbackFont sets it.
     */
    public Typeface font;
    public final String fontFamily;
    public final int fontId;
    /**
     * Set after the first resolution attempt, whether it succeeded or not, so getFont does not
     * repeat it.
     */
    public boolean fontLoaded = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * In pixels, from getDimension; 0 when the style gives no size.
     */
    public float textSize;
    public final int textStyle;

    public ColorStateList textColor;
    public final int typeface;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        setTextColor(ByteUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor));
        ByteUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        ByteUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // Defaults to 1, which createFallbackFont maps to sans-serif.
        this.typeface = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // The fontFamily attribute wins over android:fontFamily, and both fontId and fontFamily
        // are read from the chosen one; fontId stays 0 when the value is not a resource.
        int i2 = R.styleable.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(i2)) {
            i2 = R.styleable.TextAppearance_android_fontFamily;
        }
        this.fontId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = ByteUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        // The first TypedArray is recycled before the second is obtained; letter spacing comes
        // from a separate styleable.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
        // Records whether the style sets letter spacing, so applyTypeface leaves the paint's
        // spacing alone when it does not.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        this.letterSpacing = obtainStyledAttributes2.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public final void createFallbackFont() {
        // A named family is tried first, with textStyle applied.
        if (this.font == null && this.fontFamily != null) {
            this.font = Typeface.create(this.fontFamily, this.textStyle);
        }
        // If no font was found, the typeface attribute picks a system family: 1 sans-serif, 2
        // serif, 3 monospace, any other value the default; textStyle is then applied to it.
        if (this.font == null) {
            int i = this.typeface;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.font = Typeface.DEFAULT;
                    } else {
                        this.font = Typeface.MONOSPACE;
                    }
                } else {
                    this.font = Typeface.SERIF;
                }
            } else {
                this.font = Typeface.SANS_SERIF;
            }
            this.font = Typeface.create(this.font, this.textStyle);
        }
    }

    public final Typeface getFont(Context context) {
        if (this.fontLoaded) {
            return this.font;
        }
        // A restricted context skips resource loading and goes straight to the fallback font.
        if (!context.isRestricted()) {
            try {
                Typeface loaded = FontResources.getFont(context, this.fontId);
                this.font = loaded;
                // A loaded font is restyled with textStyle; a null result is left for
                // createFallbackFont to replace.
                if (loaded != null) {
                    this.font = Typeface.create(loaded, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        createFallbackFont();
        // Marked loaded even after a failure, so the load is not retried and the fallback font
        // stays.
        this.fontLoaded = true;
        return this.font;
    }

    public final void loadFontAsync(Context context, FileUtils3 fileUtils3) {
        // A font that is available now is resolved at once; otherwise a fallback is installed so a
        // usable font exists while loading.
        if (canLoadFontSynchronously(context)) {
            getFont(context);
        } else {
            createFallbackFont();
        }
        // With no font resource there is nothing to load, so the current font is final.
        if (this.fontId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // When no asynchronous load is needed, the callback runs on this thread before
            // returning.
            fileUtils3.onFontRetrieved(this.font, true);
            return;
        }
        try {
            FontLoadCallback fontCallback = new FontCallbackBridge(this, fileUtils3);
            ThreadLocal typedValueCache = FontResources.typedValueCache;
            // A restricted context reports failure through the callback with code -4 instead of
            // loading.
            if (context.isRestricted()) {
                fontCallback.callbackFailAsync(-4, null);
            } else {
                FontResources.loadFont(context, this.fontId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // A missing resource and other failures both mark the font as loaded and report
            // failure, with codes 1 and -3.
            this.fontLoaded = true;
            fileUtils3.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            fileUtils3.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Probes with loadFont, passing no callback and true as the last flag; a non-null typeface
     * means the font is available now. A fontId of 0 or a restricted context gives false.
     */
    public final boolean canLoadFontSynchronously(Context context) {
        int i = this.fontId;
        Typeface typeface = null;
        if (i != 0) {
            ThreadLocal typedValueCache = FontResources.typedValueCache;
            if (!context.isRestricted()) {
                typeface = FontResources.loadFont(context, i, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    public final void updateDrawState(Context context, TextPaint textPaint, FileUtils3 fileUtils3) {
        int i;
        updateMeasureState(context, textPaint, fileUtils3);
        ColorStateList colorStateList = this.textColor;
        // Picks the color for the paint's current drawable state, falling back to the list's
        // default; without a color list the text is opaque black.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        if (colorStateList2 != null) {
            // Color 0 is fully transparent, so without a shadow color list the shadow layer draws
            // nothing visible.
            i = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        } else {
            i = 0;
        }
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, i);
    }

    public final void updateMeasureState(Context context, TextPaint textPaint, FileUtils3 fileUtils3) {
        // When the font is available now, getFont caches and applies it, and no asynchronous load
        // starts.
        if (canLoadFontSynchronously(context)) {
            applyTypeface(context, textPaint, getFont(context));
            return;
        }
        createFallbackFont();
        applyTypeface(context, textPaint, this.font);
        // The paint, the context and the caller's callback are passed along to the load's
        // callback.
        loadFontAsync(context, new MeasureStateCallback(this, context, textPaint, fileUtils3));
    }

    public final void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
        // A non-null typeface adjusted for the current configuration replaces the given one.
        Typeface adjusted = StringUtil2.adjustTypeface(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // Style bits requested but not provided by the typeface are faked.
        int style = (~typeface.getStyle()) & this.textStyle;
        // Example: textStyle 3 (bold and italic) on a typeface that is already bold leaves only
        // bit 2, giving no fake bold but a -0.25 skew for italic.
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    public void setTextColor(ColorStateList colorStateList) {
        this.textColor = colorStateList;
    }
}
