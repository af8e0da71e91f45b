/*
 * An AtomicReference whose takeValue returns the current value and sets it to null in one atomic
 * step.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueHolder3 extends AtomicReference {


    private static final long serialVersionUID = 2404266111789071508L;

    /**
     * 构造函数
     */
    public ValueHolder3(Object v) {
        super(v);
    }

    /**
     * 取出当前值并将其清空
     */
    public final Object takeValue() {
        // Among concurrent takers, only one receives a given stored value; the rest get null.
        return getAndSet(null);
    }

    public ValueHolder3() {}
}
