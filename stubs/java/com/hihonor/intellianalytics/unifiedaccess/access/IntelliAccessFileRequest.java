// Stand-in for the intelligent cloud access SDK's IntelliAccessFileRequest.
package com.hihonor.intellianalytics.unifiedaccess.access;

public class IntelliAccessFileRequest {

    public static class Builder {
    }
}
