package com.hihonor.framework.common;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for the network framework's I/O helper: closes a stream, ignoring failures. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeSecure(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.w("IoUtils", "close failed", e);
        }
    }
}
