package unnamed;

// A type of TaskRunner that nothing in the app builds: type 0, the URL query of a server-routing
// SDK (GrsContext, IQueryUrlCallBack, its client's ayncGetGrsUrl), whose classes stand nowhere in
// the tree. Only types 1 to 4 are constructed. Its body was moved here unchanged; this file stays
// out of the build (see README).

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.network.grs.IQueryUrlCallBack;

import java.util.concurrent.ExecutorService;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaskRunnerUnreached {
    public int type;       // TaskRunner.type
    public Object first;   // TaskRunner.first
    public Object second;  // TaskRunner.second
    public Object third;   // TaskRunner.third
    public Object owner;   // TaskRunner.owner

    // (case of TaskRunner.run)
    public final void run() {
        switch (this.type) {
            case 0:
                IQueryUrlCallBack iQueryUrlCallBack = (IQueryUrlCallBack) this.first;
                // With no callback there is no one to notify of failure, so this only logs.
                if (iQueryUrlCallBack == null) {
                    ExecutorService executorService = GrsContext.executorService;
                    Logger.w("zr2", "IQueryUrlCallBack is must not null for process continue.");
                    return;
                }
                GrsContext grsContext = (GrsContext) this.owner;
                if (grsContext.grsConfig == null) {
                    // Missing config, host or key all fail with -6. An unfinished init fails with
                    // -7 instead, so callers can tell the two apart.
                    iQueryUrlCallBack.onCallBackFail(-6);
                    return;
                }
                String str = (String) this.second;
                if (str == null) {
                    iQueryUrlCallBack.onCallBackFail(-6);
                    return;
                }
                String str2 = (String) this.third;
                if (str2 == null) {
                    iQueryUrlCallBack.onCallBackFail(-6);
                    return;
                } else if (grsContext.isInitCompleted()) {
                    grsContext.grsClient.ayncGetGrsUrl(str, str2, iQueryUrlCallBack, grsContext.context);
                    return;
                } else {
                    ExecutorService executorService2 = GrsContext.executorService;
                    Logger.i("zr2", "ayncGetGrsUrl: grs init task has not completed.");
                    iQueryUrlCallBack.onCallBackFail(-7);
                    return;
                }
            default:
                return;
        }
    }
}
