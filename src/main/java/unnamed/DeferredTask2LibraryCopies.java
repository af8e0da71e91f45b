// Out of the build (pom-excluded): the kinds of DeferredTask2 that copy library internals (the
// material slider, a font callback's failure report (kind 1, built only by TypefaceResultDispatcher,
// a font-loader copy that stays out; its TypefaceCallback copies Material's cancelable font
// callback and nothing constructs it), date picker and navigation bar, WorkManager's foreground service, a list view's
// smooth scroll and a thread-priority wrapper), with their two constructors, moved here unchanged.
// Nothing in the app builds these kinds; the app builds kinds 2 to 4 only.
package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.slider.BaseSlider;

abstract class DeferredTask2LibraryCopies {
    public int kind; // DeferredTask2.kind
    public Object target; // DeferredTask2.target
    public int index; // DeferredTask2.index

    // (cases of DeferredTask2.run)
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((BaseSlider)this.target).g.o(this.index, 4);
                return;
            }
            case 1: {
                final TypefaceCallback callback = (TypefaceCallback)this.target;
                if (callback != null) {
                    // A null callback makes this a no-op.
                    callback.onFontRetrievalFailed(this.index);
                }
                return;
            }
            case 5: {
                ((com.google.android.material.datepicker.MaterialCalendar)this.target).l.smoothScrollToPosition(this.index);
                return;
            }
            case 6: {
                final int[] stateSet = NavigationBarItemView.G;
                ((NavigationBarItemView)this.target).h(this.index);
                return;
            }
            case 7: {
                ((SystemForegroundService)this.target).e.cancel(this.index);
                return;
            }
            case 8: {
                ((ScrollableListView)this.target).smoothScrollToPosition(this.index);
                return;
            }
            default: {
                // Sets the priority of the thread running this task before delegating. The
                // priority stays on that thread after the runnable returns.
                android.os.Process.setThreadPriority(this.index);
                ((Runnable)this.target).run();
                return;
            }
        }
    }

    // (constructors of DeferredTask2)
    DeferredTask2LibraryCopies(final int index, final ScrollableListView target) {
        this.kind = 8;
        this.index = index;
        this.target = target;
    }

    DeferredTask2LibraryCopies(final BaseSlider target) {
        this.kind = 0;
        this.target = target;
        // For the slider kind, index starts at -1 unless it is assigned later.
        this.index = -1;
    }
}
