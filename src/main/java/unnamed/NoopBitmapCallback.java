/*
 * Bitmap callback that ignores each bitmap it receives.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoopBitmapCallback extends ConsumerAction {
    
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
    }
    
}
