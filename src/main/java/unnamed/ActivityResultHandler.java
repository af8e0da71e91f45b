package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback of a launcher whose screen takes nothing from the launched activity: the result
 * is only logged with the kind of its caller (26 is the merge sort list).
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;

    public ActivityResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        int resultCode = result instanceof ActivityResult ? ((ActivityResult) result).getResultCode() : 0;
        Logger4.info("ActivityResultHandler", "kind " + this.kind + " result " + resultCode);
    }
}
