/*
 * Subscribes the wrapped source through an adapter observer chosen by kind, creating a new wrapper
 * around the caller's observer on every subscription.
 */
package unnamed;

public final class TypedSubscribeSource extends UpstreamStream {
    public final int kind;

    public TypedSubscribeSource(StreamSource source, int i) {
        super(source);
        this.kind = i;
    }

    @Override
    public final void subscribeActual(StreamObserver observer) {
        // Kind 0 uses a SwitchingObserver built with 0, kind 1 uses an AlternateObserver, and any
        // other value uses the one-argument SwitchingObserver.
        switch (this.kind) {
            case 0:
                SwitchingObserver switchingObserver = new SwitchingObserver(observer, 0);
                ((BaseStream) this.delegate).subscribe(switchingObserver);
                break;
            case 1:
                AlternateObserver alternateObserver = new AlternateObserver(observer, 0);
                ((BaseStream) this.delegate).subscribe(alternateObserver);
                break;
            default:
                SwitchingObserver switchingObserver2 = new SwitchingObserver(observer);
                ((BaseStream) this.delegate).subscribe(switchingObserver2);
                break;
        }
    }
}
