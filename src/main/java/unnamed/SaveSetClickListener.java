package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The recommend set's save button: writes the set's record off the main thread, then tells the
 * set list (MaintenanceTask 9) 500 ms later on the main thread.
 */
public class SaveSetClickListener implements View.OnClickListener {
    public final SetRecommendDetailFragment fragment;

    public SaveSetClickListener(SetRecommendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TaskExecutor.getInstance().execute(() -> {
            SetRecommendDetailFragment.updateSetRecord(fragment);
            new Handler(Looper.getMainLooper()).postDelayed(new MaintenanceTask(9), 500L);
        });
    }
}
