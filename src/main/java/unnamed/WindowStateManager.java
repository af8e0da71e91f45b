/*
 * One class serves three roles. As a lazily made singleton it posts status changes to a handler on
 * the main looper. As a Glide transcoder it compresses a decoded bitmap into a byte array. As a
 * list update callback it shifts each position by a fixed offset before passing the change on to
 * an adapter callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

import com.bumptech.glide.load.Options;
import org.bouncycastle.crypto.CipherParameters;
/**
 * Each method reads `target` as the one type its role needs, and `bitLength` as that role's
 * number: status, offset or quality. Calling a method from another role fails with
 * ClassCastException.
 */
public final class WindowStateManager implements ResourceTranscoder, ListUpdateCallback {
    /**
     * Volatile so a thread that skips the lock still sees a fully built instance.
     */
    public static volatile WindowStateManager instance;
    public static final Object lock = new Object();
    public int bitLength;
    public Object target;

    public WindowStateManager(Object target, int value) {
        this.target = target;
        this.bitLength = value;
    }

    public WindowStateManager() {
    }

    public static WindowStateManager getInstance() {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                // Checked again under the lock, so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    Logger4.info("WindowStateManager", "create WindowStateManager");
                    WindowStateManager windowStateManager = new WindowStateManager();
                    windowStateManager.target = new MainThreadHandler(Looper.getMainLooper(), 6);
                    instance = windowStateManager;
                }
            }
        }
        return instance;
    }

    public final void setStatus(int status) {
        // bitLength changes only through setCurrentStatus. With current status 1, setStatus(1)
        // just logs, while setStatus(2) posts what=2 and leaves bitLength at 1, so calling it
        // again posts again.
        if (this.bitLength == status) {
            Logger4.info("WindowStateManager", "same status");
            return;
        }
        StringHelpers.logWithInt(status, "setAppBackGround showOrHideFloatBall :", "WindowStateManager");
        Handler handler = (MainThreadHandler) this.target;
        // The message comes from the handler's pool, and the status travels in its what field.
        Message obtainMessage = handler.obtainMessage();
        obtainMessage.what = status;
        handler.sendMessage(obtainMessage);
    }

    public final void setCurrentStatus(int status) {
        this.bitLength = status;
        Log.i("WindowStateManager", "setCurrentStatus: mCurrentState = " + this.bitLength);
    }

    @Override
    public final ResourceHandle transform(ResourceHandle resourceHandle, Options decodeOptions) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resourceHandle.get()).compress((Bitmap.CompressFormat) this.target, this.bitLength, byteArrayOutputStream);
        // Released only after compress has copied the pixels, so the bitmap is no longer read.
        resourceHandle.release();
        return new ResourceWrapper(byteArrayOutputStream.toByteArray());
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        ((AdapterListUpdateCallback) this.target).onChanged(position + this.bitLength, count, payload);
    }

    @Override
    public final void onInserted(int position, int count) {
        ((AdapterListUpdateCallback) this.target).onInserted(position + this.bitLength, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Both ends move by the same offset; a move from 1 to 4 with offset 2 becomes a move from
        // 3 to 6.
        int offset = this.bitLength;
        ((AdapterListUpdateCallback) this.target).onMoved(fromPosition + offset, toPosition + offset);
    }

    @Override
    public final void onRemoved(int position, int count) {
        ((AdapterListUpdateCallback) this.target).onRemoved(position + this.bitLength, count);
    }

}
