package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final ParkCardViewHolder host;
    public final UiItem item;

    public ClickDispatcher(ParkCardViewHolder host, UiItem item, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 uses invokeClickToFromApp. Every other value, not just 1, goes to the Alt
        // variant.
        switch (this.mode) {
            case 0:
                ParkCardViewHolder.invokeClickToFromApp(this.host, this.item);
                break;
            default:
                ParkCardViewHolder.invokeClickToFromAppAlt(this.host, this.item);
        }

    }
}
