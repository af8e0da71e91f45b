package unnamed;

/**
 * The source of an ObservableCreate: subscribe runs once per subscriber and pushes its values,
 * error or completion through the emitter.
 */
public interface ObservableOnSubscribe {
    void subscribe(CallbackEmitter emitter) throws Exception;
}
