package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueHolder3 extends AtomicReference {


    private static final long serialVersionUID = 2404266111789071508L;

    private Object value;

    /**
     * 构造函数
     */
    public ValueHolder3(Object v) {
        this.value = v;
    }

    /**
     * 取出当前值并将其清空
     */
    public final Object takeValue() {
        final Object o = this.value;
        this.value = null;
        return o;
    }

    public ValueHolder3() {}
}
