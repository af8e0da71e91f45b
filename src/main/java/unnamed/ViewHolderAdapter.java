/*
 * View holder that passes the item view to BaseViewHolder and adds nothing else.
 */
package unnamed;

import android.view.View;

public final class ViewHolderAdapter extends BaseViewHolder {
    public ViewHolderAdapter(View itemView) {
        super(itemView);
    }
}
