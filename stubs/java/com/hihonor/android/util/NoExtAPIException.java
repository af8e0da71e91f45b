package com.hihonor.android.util;

/** Stand-in for the system's NoExtAPIException: thrown where an extension API is absent. */
public class NoExtAPIException extends RuntimeException {
    public NoExtAPIException(String message) {
        super(message);
    }
}
