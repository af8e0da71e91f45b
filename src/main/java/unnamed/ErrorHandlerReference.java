/*
 * Adapts a bound receiver to CloseObserver: invoke casts its argument to Throwable, passes it to
 * the receiver's onError and returns the unit value.
 */
package unnamed;

public final class ErrorHandlerReference extends ReflectionAccessor implements CloseObserver {
    public ErrorHandlerReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override // unnamed.CloseObserver
    public final Object invoke(Object obj) {
        ((ErrorHandler) this.receiver).onError((Throwable) obj);
        return UnitValue2.INSTANCE;
    }
}
