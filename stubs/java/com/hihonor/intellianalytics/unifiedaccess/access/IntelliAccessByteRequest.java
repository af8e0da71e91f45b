// Stand-in for the intelligent cloud access SDK's IntelliAccessByteRequest.
package com.hihonor.intellianalytics.unifiedaccess.access;

public class IntelliAccessByteRequest {

    public static class FileBytesInfo {
    }
}
