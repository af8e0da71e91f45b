package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * The result callback that the screens hand to registerForActivityResult: onActivityResult gets
 * the launched activity's result (raw, so each screen's contract decides its type).
 */
@SuppressWarnings("rawtypes")
public interface SelectionCallback extends ActivityResultCallback {
}
