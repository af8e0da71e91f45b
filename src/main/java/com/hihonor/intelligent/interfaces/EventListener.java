package com.hihonor.intelligent.interfaces;

/**
 * Receives the outcome of an asynchronous ability call: a result, or an error code with its
 * message.
 */
public interface EventListener<T> {
    void onEvent(T result);

    void onError(int errorCode, String errorMessage);
}
