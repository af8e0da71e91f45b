/*
 * Scrolls the personal-info list to the first item that matches a target parameter, using one
 * class in two modes. Mode 0 only reposts a mode-1 copy of itself to the RecyclerView. Mode 1
 * finds the matching index with NameMatchPredicate and smooth-scrolls there with a
 * PositionSmoothScroller built from the stored position value.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

import java.util.ArrayList;
import java.util.stream.IntStream;

public final class DelayedScrollRunnable implements Runnable {
    public final PersonalInfoActivity activity;

    public final ArrayList items;

    public final int mode;

    public final int position;

    public final ParamSpec target;

    public DelayedScrollRunnable(PersonalInfoActivity activity, ArrayList items, ParamSpec target, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                PersonalInfoActivity host = this.activity;
                RecyclerView recyclerView = host.recyclerView;
                // Scrolls later rather than now: the search and scroll run 200 ms after this
                // runnable, with the same items, target and position.
                recyclerView.postDelayed(new DelayedScrollRunnable(host, this.items, target, position, 1), 200L);
                return;
            }
            default: {
                PersonalInfoActivity host = this.activity;
                ArrayList itemArray = this.items;
                ParamSpec param = this.target;
                // Finds the first index whose item NameMatchPredicate accepts, or -1 when none
                // does. For items [a, b, c] where only b matches, the result is 1.
                int pos = IntStream.range(0, itemArray.size())
                        .filter(new NameMatchPredicate(itemArray, param))
                        .findFirst()
                        .orElse(-1);
                if(pos != -1) {
                    RecyclerView recyclerView = host.recyclerView;
                    Context context = recyclerView.getContext();
                    PositionSmoothScroller smoothScroller = new PositionSmoothScroller(context, this.position);
                    smoothScroller.setTargetPosition(pos);
                    RecyclerView.LayoutManager layoutManager = host.recyclerView.getLayoutManager();
                    // Nothing scrolls when there is no layout manager, and a missing match also
                    // leaves the list as it is.
                    if(layoutManager != null) {
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                }

                return;
            }
        }
    }
}
