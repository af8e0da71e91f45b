package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The content view of an activity and the activity itself, handed to
 * WindowWidthHelper.updateViewPaddingInE2E, which pads the view for the navigation bar and notch.
 */
public final class ViewPaddingHelper {
    public final View contentView;

    public final Activity activity;

    public ViewPaddingHelper(View contentView, Activity activity) {
        this.contentView = contentView;
        this.activity = activity;
    }
}
