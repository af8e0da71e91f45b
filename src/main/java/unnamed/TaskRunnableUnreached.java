package unnamed;

// Types of TaskRunnable that nothing in the app builds: type 0 (DnsResolver lookup over its two
// lists), type 2 (RippleAnimationManager bitmap; only Deferred, a library copy that stays out,
// builds a type 2 with other arguments) and type 4 (summary generation; nothing calls the
// three-argument constructor). Their bodies were moved here unchanged; TaskRunnable keeps each
// case as a plain return. This file stays out of the build (see README).

import android.content.Context;
import android.graphics.Bitmap;

import com.hihonor.collectcenter.gesturecollect.animation.RippleAnimationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaskRunnableUnreached {
    public int type;       // TaskRunnable.type
    public boolean flag;   // TaskRunnable.flag
    public Object target;  // TaskRunnable.target
    public Object inner;   // TaskRunnable.inner

    // (cases of TaskRunnable.run)
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    DnsResolver resolver = (DnsResolver) this.target;
                    boolean robustMode = this.flag;
                    String service = (String) this.inner;
                    ArrayList primaryList = resolver.primaryList;
                    List secondaryList = resolver.secondaryList;
                    ResolveResult result;
                    // robustMode sets the order: the two lists first with a lookup only as
                    // fallback, or the reverse. The listener hears only a found result.
                    if (robustMode) {
                        result = resolver.findInLists(primaryList, secondaryList, service);
                        if (result == null) {
                            result = resolver.lookup(service);
                        }
                    } else {
                        result = resolver.lookup(service);
                        if (result == null) {
                            result = resolver.findInLists(primaryList, secondaryList, service);
                        }
                    }
                    if (result != null) {
                        resolver.listener.onResult(Collections.singletonList(result));
                    }
                    // The service leaves the pending set whether or not anything was found, so a
                    // later request for it can run.
                    resolver.pending.remove(service);
                    return;
                }
            case 2:
                {
                    Bitmap bitmap = (Bitmap) this.inner;
                    RippleAnimationManager.handleBitmap((RippleAnimationManager) this.target, this.flag, bitmap);
                    return;
                }
            case 4:
                {
                    List models = (List) this.inner;
                    GenerateSummaryUtil.generateSummaryByConfig(this.flag, (Context) this.target, models, false, null);
                    return;
                }
            default:
                return;
        }
    }
}
