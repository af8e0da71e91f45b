/*
 * Probes one IP string for reachability with a 1000 ms timeout and returns an IpRaceResult holding
 * the ip, a success flag and a delay. The switch has only a default branch, so every taskKind
 * performs the same probe.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;

/**
 * Callable whose work depends on taskKind: any kind treats payload as an IP string to probe (kind 0,
 * a ManagedSession refresh, stands in IpRaceTaskUnreached).
 */
public final class IpRaceTask implements Callable {
    public final int taskKind;
    public final Object payload;

    public IpRaceTask(Object obj, int kind) {
        this.taskKind = kind;
        this.payload = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.taskKind) {
            default:
                IpRaceResult ipRaceResult = new IpRaceResult(null);
                String str = (String) this.payload;
                ipRaceResult.ip = str;
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean reachable = InetAddress.getByName(str).isReachable(1000);
                    long delayMs = System.currentTimeMillis() - currentTimeMillis;
                    ipRaceResult.success = reachable;
                    // A reachable address keeps its measured time, for example 35 ms; an
                    // unreachable one records 1000.
                    ipRaceResult.delayMs = reachable ? delayMs : 1000L;
                    NetworkLog.logDebug("IPRaceTask", "IP:" + str + ",success:" + ipRaceResult.success + ",delayMs:" + ipRaceResult.delayMs);
                } catch (IOException e) {
                    NetworkLog.logError("IPRaceTask", "IP (" + str + ") 竞速失败: " + e);
                    ipRaceResult.success = false;
                    ipRaceResult.delayMs = 1000L;
                }
                return ipRaceResult;
        }
    }
}
