package unnamed;

import java.lang.reflect.Field;

/**
 * 字段访问器成员调用
 *
 */
public final class FieldAccessor extends FieldAccessor2 implements MemberCaller {

    public final Object receiver;

    /**
     * 字段访问器成员调用
     *
     * @param receiver 接收者
     * @param field    字段
     */
    public FieldAccessor(final Object receiver, final Field field) {
        super(field, false);
        this.receiver = receiver;
    }

    /**
     * 调用
     *
     * @param args 参数
     * @return 字段值
     */
    @Override
    public Object call(final Object[] args) throws IllegalAccessException {
        // The argument count is checked before the read. For a static field Field.get ignores the
        // receiver, so it may be null.
        CryptoUtilsLibraryCopies.checkArgCount(this, args);
        return ((Field) this.field).get(receiver);
    }

}
