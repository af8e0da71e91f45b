/*
 * Looks up the stored view id on the Activity passed to apply; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Function;

public final class FindViewByIdFunction implements Function {
    public final int viewId;

    public FindViewByIdFunction(int i) {
        this.viewId = i;
    }

    @Override
    public final Object apply(Object obj) {
        return ((Activity) obj).findViewById(this.viewId);
    }
}
