package unnamed;

import android.view.View;

/**
 * Receives clicks on the more button and on the items of a {@link CollectActionMenu}.
 */
public interface ClickCallback {
    void onPopupMenuButtonClicked(View view);

    void onMenuItemClick(CollectMenuItem item);
}
