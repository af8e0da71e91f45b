/*
 * Wraps another KeyListener and handles two key codes itself in onKeyDown. Every other call and
 * key goes straight to the wrapped listener. For key codes 67 (KEYCODE_DEL) and 112
 * (KEYCODE_FORWARD_DEL), KeyEventUtils.handleDelete is tried first, with false for backward and
 * true for forward. If it handles the key, the meta state is updated and the delegate never sees
 * the event.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaKeyFilterListener
    implements KeyListener {
    public final KeyListener delegate;
    public final KitConfig metaState;

    public MetaKeyFilterListener(KeyListener keyListener) {
        KitConfig config = new KitConfig(19);
        this.delegate = keyListener;
        this.metaState = config;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int meta_state) {
        delegate.clearMetaKeyState(view, editable, meta_state);
    }

    @Override
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        boolean processed = false;
        metaState.getClass();
        switch (keyCode) {
            case 67:
                processed = KeyEventUtils.handleDelete(editable, keyEvent, false);
                break;
            case 112:
                processed = KeyEventUtils.handleDelete(editable, keyEvent, true);
                break;
            default:
                processed = false;
                break;
        }

        // adjustMetaAfterKeypress clears one-shot meta states such as a pressed shift once a key
        // has used them, just as the framework does after its own handling.
        if (processed) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Short-circuit evaluation means the delegate runs only when handleDelete returned false,
        // which includes every key code other than 67 and 112.
        return processed || delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return delegate.onKeyUp(view, editable, i, keyEvent);
    }

}
