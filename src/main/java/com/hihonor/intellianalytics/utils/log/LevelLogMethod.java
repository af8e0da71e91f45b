/*
 * Maps an integer level to one of RunLog's raw logging calls. RunLog builds one instance per call
 * and hands it to its length-splitting routine, which calls doLog once for each piece of the
 * message.
 */
package com.hihonor.intellianalytics.utils.log;

public final class LevelLogMethod implements RunLog.LogMethod {
    // 0 debug, 1 error, 2 verbose, 3 error, 4 warn, otherwise info
    public final int level;

    public LevelLogMethod(int level) {
        this.level = level;
    }

    @Override
    public final void doLog(String tag, String input) {
        switch (level) {
            case 0:
                RunLog.debugRaw(tag, input);
                break;
            case 1:
                RunLog.errorRaw(tag, input);
                break;
            case 2:
                RunLog.verboseRaw(tag, input);
                break;
            // Level 3 reaches Log.e just as level 1 does; RunLog picks it for e(tag, input,
            // throwable) when debug logging is off.
            case 3:
                RunLog.errorPlain(tag, input);
                break;
            case 4:
                RunLog.warnRaw(tag, input);
                break;
            // Any level outside 0 to 4, such as the 5 passed by RunLog.i, lands here.
            default:
                RunLog.infoRaw(tag, input);
                break;
        }
    }
}
