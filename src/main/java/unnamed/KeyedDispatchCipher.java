/*
 * Forwards each processed value to a ResultDispatcher together with a fixed key and the inherited
 * payloadB.
 */
package unnamed;

public final class KeyedDispatchCipher extends BlockCipherBase {
    public final ResultDispatcher callback;
    public final String key;

    public KeyedDispatchCipher(BlockCipherBase blockCipherBase, Object obj, ResultDispatcher resultDispatcher, String str) {
        super(blockCipherBase, obj);
        this.callback = resultDispatcher;
        this.key = str;
    }

    @Override
    public final void process(Object data) {
        // payloadB is read at each call, so it is not fixed when the constructor runs.
        this.callback.dispatch(data, this.key, this.payloadB);
    }
}
