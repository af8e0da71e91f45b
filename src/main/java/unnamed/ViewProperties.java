/*
 * Holds a view's alpha, visibility, visibility mode and motion progress. The values are either
 * read from the PropertySet styled attributes or copied from another instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewProperties {
    public float alpha;
    public boolean loaded;
    public float motionProgress;
    public int visibility;
    public int visibilityMode;

    public final void loadFromAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.PropertySet);
        // loaded is set before any parsing, so it is true even when the attribute set supplies
        // none of these values.
        this.loaded = true;
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // getIndex only yields attributes that are actually present. Absent ones are never
            // visited and keep their current field values, which also serve as the read defaults.
            int index = obtainStyledAttributes.getIndex(i);
            if (index == StyleableIds.PropertySet_android_alpha) {
                this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
            } else if (index == StyleableIds.PropertySet_android_visibility) {
                this.visibility = obtainStyledAttributes.getInt(index, this.visibility);
                // The raw attribute value is used as an index into VISIBILITY_FLAGS, and the field keeps the
                // table entry. A value outside the table throws.
                this.visibility = androidx.constraintlayout.widget.ConstraintSet.VISIBILITY_FLAGS[this.visibility];
            } else if (index == StyleableIds.PropertySet_visibilityMode) {
                this.visibilityMode = obtainStyledAttributes.getInt(index, this.visibilityMode);
            } else if (index == StyleableIds.PropertySet_motionProgress) {
                this.motionProgress = obtainStyledAttributes.getFloat(index, this.motionProgress);
            }
        }
        // Returns the TypedArray to the system. It must not be read after this call.
        obtainStyledAttributes.recycle();
    }

    /**
     * All five fields are overwritten, including loaded, so the copy also reports whether the
     * source was filled from attributes.
     */
    public void copyFrom(ViewProperties viewProperties) {
        this.loaded = viewProperties.loaded;
        this.visibility = viewProperties.visibility;
        this.alpha = viewProperties.alpha;
        this.motionProgress = viewProperties.motionProgress;
        this.visibilityMode = viewProperties.visibilityMode;
    }
}
