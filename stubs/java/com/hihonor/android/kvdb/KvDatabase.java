package com.hihonor.android.kvdb;

/**
 * Stand-in for the system's key-value database. The system store that other apps fill is not
 * reachable from here: the stand-in opens as an empty store and finds no value.
 */
public class KvDatabase {
    private final String name;

    public KvDatabase(String name, Class<?> dataClass) {
        this.name = name;
    }

    public void open() {
    }

    public KvData get(long key) {
        return null;
    }
}
