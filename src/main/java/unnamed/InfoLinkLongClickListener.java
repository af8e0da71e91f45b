/*
 * Long-click listener whose result depends on pageId. It returns false only for pageId 3, which
 * lets the long click go on to other handling, and true for every other value.
 */
package unnamed;

import android.view.View;

public final class InfoLinkLongClickListener implements View.OnLongClickListener {
    public final int pageId;

    public InfoLinkLongClickListener(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (pageId) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
        }
        return true;
    }
}
