package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A long press on one page of an image pager: the page view, its position and, where loaded, its
 * bitmap.
 */
public interface ItemLongClickListener {
    void onItemLongClick(View view, int position, Bitmap bitmap);
}
