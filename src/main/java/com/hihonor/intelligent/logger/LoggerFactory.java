package com.hihonor.intelligent.logger;

/**
 * Makes the logger of a given name.
 */
public interface LoggerFactory {
    Logger getLogger(String name);
}
