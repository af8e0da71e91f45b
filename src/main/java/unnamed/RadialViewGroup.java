/*
 * ConstraintLayout that places its children on circles around a center view, drawn over a rounded
 * white background. The radius comes from the materialCircleRadius attribute, in pixels.
 * arrangeChildren groups the children by their level tag and spreads each group at equal angles
 * using circle constraints. It runs once after inflation. On each child add or remove, the
 * layout's runnable is posted again to the view's handler.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class RadialViewGroup extends ConstraintLayout {

    public int radius;
    public final ShapeDrawable shapeDrawable;

    public final DispatchRunnable6 updateLayoutRunnable;

    public RadialViewGroup(Context context) {
        this(context, null, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(LayoutIds.material_radial_view_group, this);
        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        this.shapeDrawable = shapeDrawable2;
        ShortSideRatioSize cornerSize = new ShortSideRatioSize(0.5f);
        // All four corners get the same 0.5 ratio size before the shape is rebuilt and applied.
        ShapeAppearanceBuilder builder = shapeDrawable2.drawableState.shapeAppearanceModel.toBuilder();
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        shapeDrawable2.setShapeAppearanceModel(builder.build());
        // The int -1 is opaque white as an ARGB color.
        shapeDrawable2.setFillColor(ColorStateList.valueOf(-1));
        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
        setBackground(shapeDrawable2);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.RadialViewGroup, i, 0);
        // Defaults to 0 when the attribute is absent.
        this.radius = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.RadialViewGroup_materialCircleRadius, 0);
        this.updateLayoutRunnable = new DispatchRunnable6(this, 1);
        // The TypedArray is recycled only after its last read.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void setBackgroundColor(int i) {
        // Recolours the shape's fill rather than replacing the background, so the rounded shape
        // stays.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(i));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildren();
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        // getHandler returns null while the view is not attached, and then nothing is scheduled.
        if (handler != null) {
            DispatchRunnable6 runnable = this.updateLayoutRunnable;
            // Removing before posting keeps at most one pending copy of the runnable, so a burst
            // of changes runs it once.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override 
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // A child with no id (-1) gets a generated one, because ConstraintSet entries are keyed by
        // view id.
        if (view.getId() == -1) {
            WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
            view.setId(View.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            DispatchRunnable6 runnable = this.updateLayoutRunnable;
            // Same removal before posting as on view removal, so adds and removes share one
            // pending run.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    // Spreads the children of each level evenly on a circle around circle_center; level 2 uses a smaller radius.
    public void arrangeChildren() {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // Starting from a clone of the current constraints means only the circle fields are
        // changed here.
        constraintSet.clone(this);
        HashMap hashMap = new HashMap();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // The center view and children tagged "skip" are left out of every circle.
            if (!(childAt.getId() == ViewIds.circle_center || "skip".equals(childAt.getTag()))) {
                Integer num = (Integer) childAt.getTag(ViewIds.material_clock_level);
                // Children without a level tag belong to level 1.
                if (num == null) {
                    num = 1;
                }
                if (!hashMap.containsKey(num)) {
                    hashMap.put(num, new ArrayList());
                }
                ((List) hashMap.get(num)).add(childAt);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            List<View> list = (List) entry.getValue();
            int i2 = this.radius;
            if (((Integer) entry.getKey()).intValue() == 2) {
                // For example, a radius of 300 gives round(198.0) = 198 for level 2.
                i2 = Math.round(((float) i2) * 0.66f);
            }
            // Angles restart at 0 for each level and step by 360 divided by that level's size. For
            // example, 4 children sit at 0, 90, 180 and 270 degrees.
            float f = 0.0f;
            for (View view : list) {
                int id = view.getId();
                int i3 = ViewIds.circle_center;
                androidx.constraintlayout.widget.ConstraintSet.Layout layout = constraintSet.getConstraint(id).layout;
                layout.circleConstraint = i3;
                layout.circleRadius = i2;
                layout.circleAngle = f;
                f += 360.0f / ((float) list.size());
            }
        }
        // applyTo writes the edited constraints back onto the children.
        constraintSet.applyTo(this);
    }
}
