package unnamed;

// Modes of SourceFlowable that nothing in the app builds: mode 0 (emitting an Object[] through an
// ArrayEmitter) and the default (subscribing a DisposableSubscriber to an AbstractOperator). Only
// mode 1 is constructed (DatabaseMaintenanceTask). Their bodies were moved here unchanged; this
// file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class SourceFlowableUnreached {
    public int mode;       // SourceFlowable.mode
    public Object source;  // SourceFlowable.source

    // (cases of SourceFlowable.subscribeActual)
    public final void subscribeActual(final Observer downstream) {
        switch (mode) {
            case 0:
                Object[] array = (Object[]) source;
                ArrayEmitter arrayEmitter = new ArrayEmitter(downstream, array);
                downstream.onSubscribe(arrayEmitter);

                // When fused the downstream pulls the values itself, so no emission loop runs.
                if (arrayEmitter.fused) {
                    return;
                }

                int pos = 0;
                int len = array.length;

                // Disposal is checked before each element; a null element ends the stream with
                // onError and nothing after it.
                while (pos < len && !arrayEmitter.disposed) {
                    Object value = array[pos];
                    if (value == null) {
                        arrayEmitter.downstream.onError(new NullPointerException("The element at index " + pos + " is null"));
                        return;
                    }
                    arrayEmitter.downstream.onNext(value);
                    pos++;
                }
                if (!arrayEmitter.disposed) {
                    arrayEmitter.downstream.onComplete();
                }
                return;
            default:
                DisposableSubscriber dst = new DisposableSubscriber(downstream);
                ((AbstractOperator) source).subscribe(dst);
                return;
        }
    }
}
