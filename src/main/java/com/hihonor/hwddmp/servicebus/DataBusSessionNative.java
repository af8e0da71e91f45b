/*
 * Loads the databus_session native library when the class is first initialized and declares its
 * entry points: adding and removing fd triggers on a native trigger pointer, creating and freeing
 * listeners, and sending data over an fd.
 */
package com.hihonor.hwddmp.servicebus;

public abstract class DataBusSessionNative {
    static {
        System.loadLibrary("databus_session");
    }

    public static native int addTriggerNative(long triggerPtr, int fd, int events);

    public static native long createListenerNative(Object listener, String key, int type);

    public static native int delTriggerNative(long triggerPtr, int fd);

    public static native void freeListenerNative(long triggerPtr);

    public static native long sendDataNative(int fd, byte[] data, long offset, long len, int type);
}
