package com.hihonor.intellianalytics.unifiedaccess.http;

import java.net.Socket;
import java.util.Iterator;

import unnamed.SocketUtils;
import unnamed.SourceMetadata;
import okhttp3.ConnectionPool;

// Stays out of the build: okhttp's ConnectionPool.evictAll internals, moved here unchanged from
// HttpUtils.evictAll, which now calls okhttp's own ConnectionPool.evictAll().
final class HttpUtilsLibraryCopies {
    static void evictAll(okhttp3.OkHttpClient sOkHttpClient) {
        // Close and remove every connection that has no active allocations.
        ConnectionPool pool = sOkHttpClient.connectionPoolHolder.pool;
        // Connections with no allocations are unlinked and marked noNewStreams so they cannot be
        // reused. Each is checked under its own lock, and its socket is closed after the lock is
        // released.
        Iterator<SourceMetadata> i = pool.connections.iterator();
        while (i.hasNext()) {
            SourceMetadata connection = i.next();
            Socket socketToClose = null;
            synchronized (connection) {
                if (connection.allocations.isEmpty()) {
                    i.remove();
                    connection.noNewStreams = true;
                    socketToClose = connection.socket;
                }
            }
            if (socketToClose != null) {
                SocketUtils.closeQuietly(socketToClose);
            }
        }
        // The pool cleanup runs only when no connections remain.
        if (pool.connections.isEmpty()) {
            pool.cleanupRunner.cleanup();
        }
    }
}
