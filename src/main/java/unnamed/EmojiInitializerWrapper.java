/*
 * Holds an EmojiCompatInitializer together with a callback and implements LifecycleListener2,
 * declaring no methods of its own.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitializerWrapper implements LifecycleListener2 {
    public final EmojiCompatInitializer initializer;
    public final ListenerBase callback;

    public EmojiInitializerWrapper(EmojiCompatInitializer initializer, ListenerBase callback) {
        this.initializer = initializer;
        this.callback = callback;
    }
}
