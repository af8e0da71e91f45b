/*
 * Chooses how a reflective field call runs, by variant. Variant 1 checks the argument count and
 * then invokes with the prepared arguments; any other value uses the FieldAccessor2 behavior.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldMethodInvoker extends FieldAccessor2 {
    public final int variant;

    public FieldMethodInvoker(Field field, boolean z, int i) {
        super(field, z);
        this.variant = i;
    }

    @Override
    public void call(Object[] objArr) {
        switch (this.variant) {
            case 1:
                CryptoUtilsLibraryCopies.checkArgCount(this, objArr);
                invokeWith(ArgsUtil.prepare(objArr));
                return;
            default:
                super.call(objArr);
                return;
        }
    }
}
