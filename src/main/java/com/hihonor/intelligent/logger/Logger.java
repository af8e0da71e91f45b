package com.hihonor.intelligent.logger;

/**
 * A named logger of the voice cloud SDK.
 */
public interface Logger {
    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);
}
