package unnamed;

import android.view.View;

/**
 * The close area of AddMemoryFragment: leaves the screen without adding anything.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final AddMemoryFragment fragment;

    public CloseClickListener(AddMemoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AddMemoryFragment.finishHostActivity(this.fragment);
    }
}
