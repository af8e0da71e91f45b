package com.hihonor.intelligent.logger;

/**
 * Hands out the SDK's loggers, one per class, named by the class's simple name through
 * LoggerFactoryIntern.
 */
public final class LoggerFactoryImpl {
    private static final LoggerFactory FACTORY = new LoggerFactoryIntern();

    private LoggerFactoryImpl() {
    }

    public static Logger getLogger(Class<?> type) {
        return FACTORY.getLogger(type.getSimpleName());
    }
}
