/*
 * Holds the work requests for one manager and collects each request's id string, in list order,
 * into both allIds and prerequisiteIds when constructed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuation extends DisplayUtils {
    public static final String TAG = CollectItemHelper.makeTag("WorkContinuationImpl");
    public final PresenterHolder workManagerImpl;
    public final List work;
    public final ArrayList allIds;
    public final ArrayList prerequisiteIds;
    /**
     * False until set elsewhere.
     */
    public boolean enqueued;

    public WorkContinuation(PresenterHolder workManagerImpl, List work) {
        this.workManagerImpl = workManagerImpl;
        this.work = work;
        // Sized to the work count; an empty work list gives two empty id lists.
        this.allIds = new ArrayList(work.size());
        this.prerequisiteIds = new ArrayList();
        for (int i = 0; i < work.size(); i++) {
            String string = ((WorkRequest) work.get(i)).id.toString();
            CommonUtils3.requireNonNullNamed(string, "id.toString()");
            this.allIds.add(string);
            this.prerequisiteIds.add(string);
        }
    }

    /**
     * Returns a new empty set each time; a null argument throws NullPointerException from
     * getClass.
     */
    public static HashSet getDependencies(WorkContinuation workContinuation) {
        HashSet hashSet = new HashSet();
        workContinuation.getClass();
        return hashSet;
    }
}
