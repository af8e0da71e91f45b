/*
 * Holds one shared VisibleRectHolder constant, constructed with null.
 */
package unnamed;

public abstract class SharedVisibleRectHolder {
    public static final  VisibleRectHolder EMPTY = new VisibleRectHolder(null);
}
