// Stand-in for the on-device search service SDK's FileSizeOverflowException.
package com.hihonor.searchservice.common.exception;

public class FileSizeOverflowException extends Exception {
    public FileSizeOverflowException() {
    }

    public FileSizeOverflowException(String message) {
        super(message);
    }
}
