/*
 * Supplies loggers named with the requested name prefixed by "VoiceCloud|".
 */
package com.hihonor.intelligent.logger;

/**
 * 日志
 *
 */
public class LoggerFactoryIntern implements LoggerFactory {

    @Override
    public Logger getLogger(String name) {
        return new LoggerIntern("VoiceCloud|" + name);
    }
}
