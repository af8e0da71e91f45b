package unnamed;

// A piece of library internals that was copied into BackgroundTask, moved here because it needs
// androidx fragment's internal transition helper, which the app's code does not build, and nothing
// in the app starts it: the fragment transition's hiding of the shared views (task type 2). This
// file stays out of the build (see README).

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class BackgroundTaskLibraryCopies {
    public ArrayList arrayList; // BackgroundTask.items

    // Task type 2: the views in the items list are hidden.
    // (case 2: of BackgroundTask.run)
    public final void hideViews() {
        // 4 is the value of View.INVISIBLE.
        TransitionUtils.setViewsVisibility(4, arrayList);
        return;
    }
}
