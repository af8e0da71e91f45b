package unnamed;

import android.view.View;

/**
 * Kind 0 (FilterDialog's panel): takes the click and does nothing with it, so the tap does not
 * reach the listener of the view behind.
 */
public final class ClickConsumer implements View.OnClickListener {
    public final int kind;

    public ClickConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
