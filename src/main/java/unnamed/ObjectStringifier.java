package unnamed;

/**
 * Stringifier for {@link Object}: calls default <code>toString()</code> method.
 */
public final class ObjectStringifier extends BaseController
{
    /**
     * One shared instance for Object.class with kind 0.
     */
    public final static ObjectStringifier INSTANCE = new ObjectStringifier(Object.class, 0);
    
    public ObjectStringifier(Class cls, int kind) { super(cls, kind); }

    @Override
    public String stringify(Object value) {
        // A null value throws NullPointerException.
        return value.toString();
    }
}
