package unnamed

import android.os.Bundle
import com.hihonor.android.app.IHwActivityNotifierEx

/**
 * Registered with the system for split-screen status changes (MagicCompactHn.registerSpiltInit);
 * runs the callback on each change until setCallback(null) detaches it.
 */
class SplitInitListener(private var callback: (() -> Any?)?) : IHwActivityNotifierEx() {
    fun setCallback(callback: (() -> Any?)?) {
        this.callback = callback
    }

    override fun call(extras: Bundle?) {
        callback?.invoke()
    }
}
