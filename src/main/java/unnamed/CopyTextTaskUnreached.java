package unnamed;

// Kind 1 of CopyTextTask, which nothing in the app builds: the clip intent hand-off of a
// ComponentActivity (its constructor CopyTextTask(ComponentActivity, String, String, String,
// ArrayList) has no caller). The body was moved here unchanged and CopyTextTask keeps the case as
// a plain return. This file stays out of the build (see README).

import android.app.Activity;
import android.content.Intent;
import androidx.activity.ComponentActivity;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CopyTextTaskUnreached {
    public Object first; // CopyTextTask.first
    public Object second; // CopyTextTask.second
    public Object third; // CopyTextTask.third
    public Object fourth; // CopyTextTask.fourth
    public Object fifth; // CopyTextTask.fifth

    // (cases of CopyTextTask.run)
    public final void run(int kind) {
        switch (kind) {
            case 1: {
                Activity activity = (ComponentActivity) this.first;
                Intent intent = activity.getIntent();
                String text = (String) this.fourth;
                // A null text is passed on as an empty string, so the handler never gets null.
                String safeText = text == null ? "" : text;
                ClipIntentHandler.handle(activity, intent, (String) this.third, (String) this.second, safeText, (ArrayList) this.fifth);
                return;
            }
            default:
                return;
        }
    }
}
