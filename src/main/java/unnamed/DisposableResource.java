package unnamed;

/**
 * A Disposable that an emitter holds for its subscriber: disposing it releases what the source
 * registered (a listener, a cancellable).
 */
public interface DisposableResource extends Disposable {
}
