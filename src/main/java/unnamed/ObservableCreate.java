package unnamed;

import java.util.Objects;

/**
 * An Observable whose values come from an ObservableOnSubscribe: each subscriber gets its own CallbackEmitter,
 * and a failure thrown by the source ends that subscriber's stream with onError.
 */
public final class ObservableCreate<T> extends Observable<T> {
    public final ObservableOnSubscribe source;

    public ObservableCreate(ObservableOnSubscribe source) {
        this.source = Objects.requireNonNull(source, "source is null");
    }

    @Override
    public void subscribeActual(Observer observer) {
        CallbackEmitter emitter = new CallbackEmitter(observer);
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable error) {
            DisplayUtils.throwIfFatal(error);
            emitter.error(error);
        }
    }
}
