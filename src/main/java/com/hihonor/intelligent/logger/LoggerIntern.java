/*
 * Sends each message to android.util.Log at the method's own level, tagged with the name given at
 * construction.
 */
package com.hihonor.intelligent.logger;

import android.util.Log;

/**
 * Logger that prints through android.util.Log with its name as the tag.
 */
public class LoggerIntern implements Logger {
    private final String name;

    public LoggerIntern(String name) {
        this.name = name;
    }

    @Override
    public void debug(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(name, String.valueOf(msg));
    }

    @Override
    public void info(String msg) {
        Log.i(name, String.valueOf(msg));
    }

    @Override
    public void warn(String msg) {
        Log.w(name, String.valueOf(msg));
    }

    @Override
    public void error(String msg) {
        Log.e(name, String.valueOf(msg));
    }
}
