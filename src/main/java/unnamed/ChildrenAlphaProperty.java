/*
 * Acts as an android.util.Property that animators can drive to fade every direct child of a
 * ViewGroup together, keeping the last value set as a view tag so get can report it back.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;
import com.google.android.material.R.id;

public final class ChildrenAlphaProperty extends Property {

    public static final ChildrenAlphaProperty CHILDREN_ALPHA =
            new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    public ChildrenAlphaProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public Object get(Object object) {
        Float alpha = (Float) ((ViewGroup) object).getTag(id.mtrl_internal_children_alpha_tag);
        // A group never set through this property has no tag, so 1f (fully opaque) is reported.
        return alpha != null ? alpha : Float.valueOf(1f);
    }

    @Override
    public void set(Object object, Object value) {
        ViewGroup group = (ViewGroup) object;
        Float alpha = (Float) value;
        float alphaValue = alpha;
        group.setTag(id.mtrl_internal_children_alpha_tag, alpha);
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            group.getChildAt(i).setAlpha(alphaValue);
        }
    }
}
