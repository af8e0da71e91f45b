package unnamed;

// A kind of DispatchRunnable6 that was a copy of library internals, moved here because it needs the
// library's internal members, which the app's code does not build, and nothing in the app builds a
// DispatchRunnable6 of these kinds: material's SideSheetBehavior settling step (18), and the
// child layout step of material's time picker RadialViewGroup (1), which only that copy built. This file stays
// out of the build (see README).

import com.google.android.material.sidesheet.SideSheetBehavior;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class DispatchRunnable6LibraryCopies implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable6LibraryCopies(Object obj, int k) {
        this.kind = k;
        this.target = obj;
    }

    @Override
    public void run() {
        Object target = this.target;
        switch ( this.kind )
        {
            case 1:
                ( (RadialViewGroup)target ).arrangeChildren();
                break;
            case 18:
            {
                SheetSettlingTracker tracker = (SheetSettlingTracker)target;
                // The flag is cleared first, so a new settling post is allowed from this point on.
                tracker.settlingPosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior)tracker.behavior;
                if ( behavior.i != null && behavior.i.g() )
                {
                    tracker.continueSettling( tracker.targetState );
                }
                // 2 is the settling state
                else if ( behavior.h == 2 )
                {
                    behavior.x( tracker.targetState );
                }
                break;
            }
            default:
                break;
        }
    }
}
