package unnamed;

import android.content.ClipData;

/**
 * Told by DragDataHelper.buildDragData how building the drag data ended: startDragData with the
 * ClipData, or onError when nothing could be built.
 */
public interface DragDataListener {
    void onError();

    void startDragData(ClipData clipData);
}
