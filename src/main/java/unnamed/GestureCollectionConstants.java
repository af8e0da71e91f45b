package unnamed;

/**
 * Constants of the gesture collect service binder: VALUE is the transaction code of startCollect
 * (GestureCollectionStub's onCollectionInvoked), the service's only call.
 */
public final class GestureCollectionConstants {
    public static final int VALUE = 1;

    private GestureCollectionConstants() {
    }
}
