/*
 * Builds a table as long as the array from copyFirstValues(3), with only slot 0 set to 1.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] switchMap;

    static {
        int[] nArray = new int[MiscUtils2.copyFirstValues(3).length];
        try {
            nArray[0] = 1;
        } catch (NoSuchFieldError e) {
            // do nothing
        }
        switchMap = nArray;
    }
}
