/*
 * Handler.Callback chosen by kind. For kind 0, codes 0 and 1 throw what
 * StringUtils3.newClassCastException builds from message.obj. Other kinds release the handle
 * carried by code 1 and report it handled. Every other message returns false, leaving it to the
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback2 implements Handler.Callback {

    public final int kind;

    public MessageCallback2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {

        switch (kind) {
            case 0:
                int what = message.what;
                if (what == 0) {
                    throw StringUtils3.newClassCastException(message.obj);
                }
                if (what == 1) {
                    throw StringUtils3.newClassCastException(message.obj);
                }
                return false;

            default:
                int releaseWhat = message.what;
                if (releaseWhat == 1) {
                    ((ResourceHandle) message.obj).release();
                    return true;
                }
                return false;
        }
    }
}
