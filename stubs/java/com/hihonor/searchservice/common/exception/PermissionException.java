// Stand-in for the on-device search service SDK's PermissionException.
package com.hihonor.searchservice.common.exception;

public class PermissionException extends Exception {
    public PermissionException() {
    }

    public PermissionException(String message) {
        super(message);
    }
}
