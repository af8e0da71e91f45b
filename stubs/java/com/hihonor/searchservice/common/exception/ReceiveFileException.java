// Stand-in for the on-device search service SDK's ReceiveFileException.
package com.hihonor.searchservice.common.exception;

public class ReceiveFileException extends Exception {
    public ReceiveFileException() {
    }

    public ReceiveFileException(String message) {
        super(message);
    }
}
