package unnamed;

import com.hihonor.android.app.HiLog;
import java.util.ArrayList;

// Not in the build: DmLog.printLogEvent, the device-manager SDK's LogEvent printing, which nothing in the
// app calls (LogEvent and its printer are library internals), moved aside unchanged.
final class DmLogLibraryCopies {
    /**
     * 打印LogEvent日志
     *
     * @param logEvent 日志内容
     */
    public static void printLogEvent(LogEvent logEvent) {
        printer.print(logEvent);
    }
}
