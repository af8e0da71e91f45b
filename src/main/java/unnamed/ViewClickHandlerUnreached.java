package unnamed;

// A type of ViewClickHandler that nothing in the app builds: type 0 (dismissing a ScheduleListPageFragment and
// posting a PostRunnable). Types 1 to 12 are constructed; 0 is not, and ScheduleListPageFragment has no dismiss().
// Its body was moved here unchanged; this file stays out of the build (see README).

import android.view.View;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ViewClickHandlerUnreached {
    public int type;       // ViewClickHandler.type
    public Object target;  // ViewClickHandler.target

    // (case of ViewClickHandler.onClick)
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ScheduleListPageFragment viewState = (ScheduleListPageFragment) obj;
                viewState.dismiss();
                TaskExecutor.getInstance().post(new PostRunnable("", 1, "", 4));
                return;
            default:
                return;
        }
    }
}
