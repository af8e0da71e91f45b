package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.hihonor.collectcenter.view.preview.EditFragment;

import java.util.function.IntConsumer;

/**
 * Hands the keyboard height to EditFragment's handler as message 1 with "keyboardHeight"; the
 * handler pads the edit layout by it.
 */
public final class EditInsetsListener implements IntConsumer {
    public final EditFragment fragment;

    public EditInsetsListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(int keyboardHeight) {
        EventHandler handler = this.fragment.uiHandler;
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putInt("keyboardHeight", keyboardHeight);
        message.setData(data);
        handler.sendMessage(message);
    }
}
