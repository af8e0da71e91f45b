package unnamed;

import android.view.View;

/**
 * The confirm area of AddMemoryFragment: gathers the ticked memories, writes them into the set
 * off the main thread (DispatchRunnable7 kind 7) and closes the screen.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final AddMemoryFragment fragment;

    public ConfirmClickListener(AddMemoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AddMemoryFragment.collectSelectedItems(this.fragment);
        TaskExecutor.getInstance().execute(new DispatchRunnable7(this, 7));
        AddMemoryFragment.finishHostActivity(this.fragment);
    }
}
