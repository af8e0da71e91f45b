package unnamed;

// Kinds of BackgroundTask7 that were copies of library internals, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing in the app builds a
// BackgroundTask7 of these kinds: Material's bottom sheet state settling (kind 1), androidx
// activity's result registry dispatch (kinds 2 and 3), emoji2's init callbacks (kind 4), and
// WorkManager's system alarm and foreground service dispatch (kinds 7 and 8). This file stays out
// of the build (see README).

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import androidx.activity.result.ActivityResultRegistry;
import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class BackgroundTask7LibraryCopies {
    public Object target; // BackgroundTask7.target
    public Object payload; // BackgroundTask7.payload
    public int index; // BackgroundTask7.index
    public int kind; // BackgroundTask7.kind

    /**
     * Here payload is the dispatcher and target the intent, the reverse of most other kinds.
     */
    public BackgroundTask7LibraryCopies(int index, SystemAlarmDispatcher dispatcher, Intent intent) {
        this.kind = 7;
        this.payload = dispatcher;
        this.target = intent;
        this.index = index;
    }

    // (cases 1 to 4, 7 and 8 of BackgroundTask7.run)
    public final void run() {
        switch (this.kind) {
            case 1: {
                BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
                View view = (View)this.payload;
                int state = this.index;
                int initTrigger = BottomSheetBehavior.g0;
                behavior.L(view, state, false);
                return;
            }
            case 2: {
                Object result = ((CryptoWrapper)this.payload).value;
                ActivityResultRegistry registry = (ActivityResultRegistry) this.target;
                int requestCode = this.index;
                // The registry drops a result whose request code has no key, delivers it once to a
                // callback still launched, or keeps it for a later registration.
                registry.dispatchResult(requestCode, result);
                return;
            }
            case 3: {
                ActivityResultRegistry registry = (ActivityResultRegistry) this.target;
                int requestCode = this.index;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                // The exception travels back inside the result intent with result code 0.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                registry.dispatchResult(requestCode, 0, intent);
                return;
            }
            case 4: {
                ArrayList callbacks = (ArrayList)this.payload;
                int size = callbacks.size();
                // Index 1 means success; any other value reports target to every callback as the
                // failure.
                if (this.index != 1) {
                    for (int i = 0; i < size; i++) {
                        EmojiCompat.InitCallback callback = (EmojiCompat.InitCallback)callbacks.get(i);
                        callback.onFailed((Throwable)this.target);
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        EmojiCompat.InitCallback callback = (EmojiCompat.InitCallback)callbacks.get(i);
                        callback.onInitialized();
                    }
                }
                return;
            }
            case 7: {
                Intent intent = (Intent)this.target;
                int requestCode = this.index;
                ((SystemAlarmDispatcher) this.payload).add(intent, requestCode);
                return;
            }
            case 8: {
                SystemForegroundService service = (SystemForegroundService) this.target;
                // Index is the notification id and payload the notification to post.
                int notificationId = this.index;
                service.e.notify(notificationId, (Notification) this.payload);
                return;
            }
        }
    }
}
