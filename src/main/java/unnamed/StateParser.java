/*
 * Reads one State element from XML: its resource id and a constraints reference, which is turned
 * into a ConstraintSet when it names a layout. Variants are appended later through add.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;

/**
 * A state parsed from XML, with its constraint set and variants.
 */
public final class StateParser {
    public int stateId;
    public ConstraintSet constraintSet;
    /**
     * Stays -1 until a constraints attribute is read, and also serves as the default for
     * getResourceId.
     */
    public int constraintsId = -1;

    public final ArrayList<StateVariant> variants = new ArrayList<>();

    public StateParser(Context context, XmlResourceParser parser) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIds.State);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == StyleableIds.State_android_id) {
                // The current value is the fallback when the attribute holds no resource.
                stateId = a.getResourceId(attr, stateId);
            } else if (attr == StyleableIds.State_constraints) {
                constraintsId = a.getResourceId(attr, constraintsId);
                // Only a reference of type layout builds a ConstraintSet; any other type leaves
                // constraintSet null.
                String type = context.getResources().getResourceTypeName(constraintsId);
                context.getResources().getResourceName(constraintsId);
                if ("layout".equals(type)) {
                    constraintSet = new ConstraintSet();
                    // Inflated with no parent, and the cast requires the layout's root to be a
                    // ConstraintLayout.
                    ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(constraintsId, null);
                    constraintSet.clone(layout);
                }
            }
        }
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
    }


    public void add(StateVariant variant) {
        variants.add(variant);
    }
}
