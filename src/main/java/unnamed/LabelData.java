/*
 * Abstract mutable label state (size, step, position) whose subclasses build a layout Box; clone
 * makes a shallow copy and returns null if copying fails.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;

public abstract class LabelData implements Cloneable {
    public int size = 0;
    public int step = 1;
    public int position = -1;

    @Override
    public final LabelData clone() {
        try {
            return (LabelData) super.clone();
        } catch (Exception ex) {
            return null;
        }
    }

    public int getSize() {
        return size;
    }

    public int getLength() {
        return size;
    }

    public abstract Box createChild(LayoutContext context);
}
