package com.hihonor.intelligent.interfaces;

import com.hihonor.intelligent.bean.ErrorInfo;

/**
 * Receives the outcome of an asynchronous ability call: a result, or an error code with its
 * message.
 */
public interface EventListener<T> {
    void onEvent(T result);

    void onError(int errorCode, String errorMessage);

    /**
     * An error with its request id and HTTP/business codes; by default reported as its error type
     * and message.
     */
    default void onError(ErrorInfo errorInfo) {
        onError(errorInfo.getErrorType(), errorInfo.getErrorMessage());
    }
}
