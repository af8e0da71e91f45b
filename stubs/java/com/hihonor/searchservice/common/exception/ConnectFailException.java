// Stand-in for the on-device search service SDK's ConnectFailException.
package com.hihonor.searchservice.common.exception;

public class ConnectFailException extends Exception {
    public ConnectFailException() {
    }

    public ConnectFailException(String message) {
        super(message);
    }
}
