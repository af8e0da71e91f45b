/*
 * Holds the rotation, scale, pivot, translation and elevation values of a view transform and fills
 * them from layout attributes. A shared static map turns each styleable index into a case number.
 * parseAttributes then walks only the attributes present in the set, replacing a field when its
 * attribute is given and otherwise keeping the current value. copyFrom duplicates every field from
 * another instance, including the loaded flag and the elevation marker.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class ConstraintTransform {

    /**
     * Maps Styleable.Transform indices to the case numbers 1 to 12 used by parseAttributes. An
     * index missing from the map reads as 0 and falls to the default branch.
     */
    public static final SparseIntArray attributeMap = new SparseIntArray();

    /**
     * parseAttributes sets this to true as soon as it reads the attribute set, even when none of
     * the transform attributes are present.
     */
    public boolean attributesLoaded;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float transformPivotX;
    public float transformPivotY;
    /**
     * Holds an id resolved by ConstraintSet.lookupID.
     */
    public int transformPivotTarget;
    public float translationX;
    public float translationY;
    public float translationZ;
    /**
     * Tells an elevation given in the attributes apart from the field's default of 0.
     */
    public boolean hasElevation;
    public float elevation;

    static {
        attributeMap.append(Styleable.Transform_android_rotation, 1);
        attributeMap.append(Styleable.Transform_android_rotationX, 2);
        attributeMap.append(Styleable.Transform_android_rotationY, 3);
        attributeMap.append(Styleable.Transform_android_scaleX, 4);
        attributeMap.append(Styleable.Transform_android_scaleY, 5);
        attributeMap.append(Styleable.Transform_android_transformPivotX, 6);
        attributeMap.append(Styleable.Transform_android_transformPivotY, 7);
        attributeMap.append(Styleable.Transform_android_translationX, 8);
        attributeMap.append(Styleable.Transform_android_translationY, 9);
        attributeMap.append(Styleable.Transform_android_translationZ, 10);
        attributeMap.append(Styleable.Transform_android_elevation, 11);
        attributeMap.append(Styleable.Transform_transformPivotTarget, 12);
    }

    /**
     * Copies field by field, so any field added to the class must also be added here or copies
     * will drop it.
     */
    public void copyFrom(ConstraintTransform constraintTransform) {
        this.attributesLoaded = constraintTransform.attributesLoaded;
        this.rotation = constraintTransform.rotation;
        this.rotationX = constraintTransform.rotationX;
        this.rotationY = constraintTransform.rotationY;
        this.scaleX = constraintTransform.scaleX;
        this.scaleY = constraintTransform.scaleY;
        this.transformPivotX = constraintTransform.transformPivotX;
        this.transformPivotY = constraintTransform.transformPivotY;
        this.transformPivotTarget = constraintTransform.transformPivotTarget;
        this.translationX = constraintTransform.translationX;
        this.translationY = constraintTransform.translationY;
        this.translationZ = constraintTransform.translationZ;
        this.hasElevation = constraintTransform.hasElevation;
        this.elevation = constraintTransform.elevation;
    }

    public final void parseAttributes(Context context, AttributeSet attributeSet) {
        // The TypedArray is recycled once the loop below has read every present attribute.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.Transform);
        this.attributesLoaded = true;
        int indexCount = obtainStyledAttributes.getIndexCount();
        // getIndexCount counts only the attributes that have values, so a layout setting just
        // rotation and translationX runs the loop twice.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (attributeMap.get(index)) {
                case 1:
                    // Angles and scales are read as plain floats, with the current field value as
                    // the fallback.
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                case 2:
                    this.rotationX = obtainStyledAttributes.getFloat(index, this.rotationX);
                    break;
                case 3:
                    this.rotationY = obtainStyledAttributes.getFloat(index, this.rotationY);
                    break;
                case 4:
                    this.scaleX = obtainStyledAttributes.getFloat(index, this.scaleX);
                    break;
                case 5:
                    this.scaleY = obtainStyledAttributes.getFloat(index, this.scaleY);
                    break;
                case 6:
                    // Pivots, translations and elevation use getDimension, which converts units
                    // such as dp into pixels.
                    this.transformPivotX = obtainStyledAttributes.getDimension(index, this.transformPivotX);
                    break;
                case 7:
                    this.transformPivotY = obtainStyledAttributes.getDimension(index, this.transformPivotY);
                    break;
                case 8:
                    this.translationX = obtainStyledAttributes.getDimension(index, this.translationX);
                    break;
                case 9:
                    this.translationY = obtainStyledAttributes.getDimension(index, this.translationY);
                    break;
                case 10:
                    this.translationZ = obtainStyledAttributes.getDimension(index, this.translationZ);
                    break;
                case 11:
                    // Any elevation attribute, even 0, sets hasElevation.
                    this.hasElevation = true;
                    this.elevation = obtainStyledAttributes.getDimension(index, this.elevation);
                    break;
                case 12:
                    // The current target id is passed as the default to lookupID.
                    this.transformPivotTarget = androidx.constraintlayout.widget.ConstraintSet.lookupID(obtainStyledAttributes, index, this.transformPivotTarget);
                    break;
                default:
                    break;
            }
        }
        obtainStyledAttributes.recycle();
    }
}
