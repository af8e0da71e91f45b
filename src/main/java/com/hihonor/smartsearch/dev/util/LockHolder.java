package com.hihonor.smartsearch.dev.util;

import java.util.concurrent.locks.Lock;

/**
 * Takes a lock when created and releases it on close, for try-with-resources.
 */
public final class LockHolder implements AutoCloseable {
    private final Lock lock;

    public LockHolder(Lock lock) {
        this.lock = lock;
        lock.lock();
    }

    @Override
    public void close() {
        this.lock.unlock();
    }
}
