package unnamed;

// Task type 0 of TaskRunnable2, which nothing in the app builds: no caller constructs a
// TaskRunnable2 with a MatchHighLightView, and the Kotlin view has no postHighLightContent
// (its callers use setHighLightContent directly). The body was moved here unchanged;
// TaskRunnable2 keeps the case as a plain return.
// This file stays out of the build (see README).

import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView;

import java.io.Serializable;

public abstract class TaskRunnable2Unreached {
    public Object target;      // TaskRunnable2.target
    public Object arg1;        // TaskRunnable2.arg1
    public String name;        // TaskRunnable2.name
    public Serializable arg3;  // TaskRunnable2.arg3
    public boolean flagValue;  // TaskRunnable2.flagValue
    public Serializable arg5;  // TaskRunnable2.arg5

    // (case 0 of TaskRunnable2.run)
    public final void run() {
        String text = (String) this.arg3;
        MatchHighLightView.postHighLightContent((MatchHighLightView) this.target, (Integer) this.arg1, this.name, text, this.flagValue, (String) this.arg5);
    }
}
