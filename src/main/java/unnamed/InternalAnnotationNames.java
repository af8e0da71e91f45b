/*
 * Holds a fixed set of two internal annotation names as element keys.
 */
package unnamed;

import java.util.Set;

public abstract class InternalAnnotationNames {
    public static final Set typeAnnotationFqNames;

    static {
        typeAnnotationFqNames = ArgsUtil.toSet(new ElementKey[]{new ElementKey("kotlin.internal.NoInfer"), new ElementKey("kotlin.internal.Exact")});
    }
}
