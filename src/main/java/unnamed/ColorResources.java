/*
 * Holds three named int constants as mutable public static fields and allows no outside instances.
 */
package unnamed;

final public class ColorResources {
    public static int bgcolor = 2131231856;
    public static int bgcolor_unfold = 2131231857;
    public static int rainbow = 2131234993;

    private ColorResources() {
    }
}
