/*
 * On click, limits the host holder's text view to three lines, shows its first layout and hides
 * its second layout.
 */
package unnamed;

import android.view.View;

public class ExpandListener implements View.OnClickListener {

    public final ItemViewHolder3 host;

    public ExpandListener(ItemViewHolder3 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.textView.setMaxLines(3);
        host.firstLayout.setVisibility(View.VISIBLE);
        host.secondLayout.setVisibility(View.GONE);
    }
}
