/*
 * Picks the RunLog raw method for the stored level and passes the same throwable with every chunk
 * that doLog receives, so one instance logs a whole message at a single level.
 */
package com.hihonor.intellianalytics.utils.log;

/**
 * Writes each chunk of a message together with the throwable at one level.
 */
public final class ThrowableLogMethod implements RunLog.LogMethod {
    // 0 verbose, 1 debug, 2 error, 3 warn, otherwise info
    public final int level;

    public final Throwable throwable;

    public ThrowableLogMethod(int level, Throwable throwable) {
        this.level = level;
        this.throwable = throwable;
    }

    @Override
    public final void doLog(String tag, String input) {
        // The level is fixed at construction; a value outside 0 to 3, such as 4 or -1, is logged
        // as info rather than rejected.
        switch (level) {
            case 0:
                RunLog.verboseRawThrowable(tag, input, throwable);
                break;
            case 1:
                RunLog.debugRawThrowable(tag, input, throwable);
                break;
            case 2:
                RunLog.errorRawThrowable(tag, input, throwable);
                break;
            case 3:
                RunLog.warnRawThrowable(tag, input, throwable);
                break;
            default:
                RunLog.infoRawThrowable(tag, input, throwable);
                break;
        }
    }
}
