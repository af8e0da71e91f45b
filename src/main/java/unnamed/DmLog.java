/*
 * Static logging helpers that split a message into chunks of at most 800 characters. Each chunk is
 * written through HiLog at the matching level, prefixed with the tag and a colon. A long message
 * therefore shows up as several consecutive log lines that each repeat the tag.
 */
package unnamed;

import com.hihonor.android.app.HiLog;

import java.util.ArrayList;

public abstract class DmLog {
    /**
     * Chunk size used by splitLongMessage; no single HiLog call gets more than this many message
     * characters.
     */
    private static final int LOG_MAX_LENGTH = 800;

    public static final LogPrinter printer = new LogPrinter();

    /**
     * Info级Log打印
     * @param tag 打印tag
     * @param msg log内容
     */
    public static void info(String tag, String msg) {
        // Each chunk becomes its own log call, so a 1700-character message produces three lines.
        ArrayList<String> list = splitLongMessage(msg);
        for (String param : list) {
            HiLog.i(
                    218119422,
                    "DMLog",
                    false,
                    StringHelper.joinThree(tag, ":", param)
            );
        }
    }

    /**
     * Error级Log打印
     * @param tag 打印tag
     * @param msg log内容
     */
    public static void error(String tag, String msg) {
        ArrayList<String> list = splitLongMessage(msg);
        for (String param : list) {
            HiLog.e(
                    218119422,
                    "DMLog",
                    false,
                    StringHelper.joinThree(tag, ":", param)
            );
        }
    }

    /**
     * Debug级log打印
     * @param tag 打印tag
     * @param msg log内容
     */
    public static void debug(String tag, String msg) {
        ArrayList<String> list = splitLongMessage(msg);
        for (String param : list) {
            HiLog.d(
                    218119422,
                    "DMLog",
                    false,
                    StringHelper.joinThree(tag, ":", param)
            );
        }
    }

    /**
     * Warn级log打印
     * @param tag 打印tag
     * @param msg log内容
     */
    public static void warn(String tag, String msg) {
        ArrayList<String> list = splitLongMessage(msg);
        for (String param : list) {
            HiLog.w(
                    218119422,
                    "DMLog",
                    false,
                    StringHelper.joinThree(tag, ":", param)
            );
        }
    }

    /**
     * 将长日志按每段800字符分批
     * @param msg  log内容
     * @return 分段后的log内容
     */
    public static ArrayList<String> splitLongMessage(String msg) {
        // A null msg throws NullPointerException at msg.length(). An empty msg yields one empty
        // chunk, so only the tag and colon get logged.
        ArrayList<String> list = new ArrayList<String>();
        int msgLength = msg.length();
        int begin = 0;
        int end = LOG_MAX_LENGTH;
        // Bounds the loop so it always ends. At i equal to high, end is (high + 1) * 800, which
        // exceeds msgLength, so the break runs by then.
        int high = msgLength / LOG_MAX_LENGTH;

        for (int i = 0; i <= high; i++) {
            // 防止超出字符串末尾
            if (msgLength <= end) {
                list.add(msg.substring(begin, msgLength));
                break;
            }

            list.add(msg.substring(begin, end));
            begin = end;
            end += LOG_MAX_LENGTH;
        }
        return list;
    }
}
