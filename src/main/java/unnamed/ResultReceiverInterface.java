package unnamed;

import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {
    /**
     * Evaluates to android.support.v4.os.IResultReceiver once each '$' becomes a dot.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
