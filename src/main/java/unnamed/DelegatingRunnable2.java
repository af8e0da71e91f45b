/*
 * Runnable that, when run, calls onPosted on the activity held by its ActivityUiPoster owner.
 */
package unnamed;

public class DelegatingRunnable2
    implements Runnable
{
    public final ActivityUiPoster owner;

    public DelegatingRunnable2(ActivityUiPoster activityuiposter)
    {
        owner = activityuiposter;
    }

    @Override
    public final void run()
    {
        owner.activity.onPosted();
    }
}
