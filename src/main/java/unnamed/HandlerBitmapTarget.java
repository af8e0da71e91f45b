/*
 * Image load target that hands a finished bitmap to a Handler as message 1, with this target as
 * the message object, at the time fixed by the constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class HandlerBitmapTarget extends ResourceTarget {
    public Bitmap bitmap;
    public final long deliveryTime;
    public final Handler handler;
    public final int messageId;

    public HandlerBitmapTarget(Handler handler, int i, long j) {
        this.handler = handler;
        this.messageId = i;
        this.deliveryTime = j;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Drops the bitmap reference once the load is cleared.
        this.bitmap = null;
    }

    @Override
    public final void onResourceReady(Object obj, ResourceTransition resourceTransition) {
        Bitmap bitmap = (Bitmap) obj;
        this.bitmap = bitmap;
        Handler handler = this.handler;
        // sendMessageAtTime expects a time on the uptime clock, so deliveryTime must be on that
        // clock; the receiver reads bitmap from this target.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.deliveryTime);
    }
}
