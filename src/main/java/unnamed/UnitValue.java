/*
 * Provides the shared UNIT matcher, named "Unit" and built with UnitObserver.INSTANCE.
 */
package unnamed;

public final class UnitValue extends ReturnTypeMatcher {
    public static final UnitValue UNIT = new UnitValue("Unit", UnitObserver.INSTANCE);

    public UnitValue(String str, CloseObserver closeObserver) {
        super(str, closeObserver);
    }
}
