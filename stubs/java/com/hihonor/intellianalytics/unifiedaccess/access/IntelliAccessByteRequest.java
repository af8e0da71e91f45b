// Stand-in for the intelligent cloud access SDK's IntelliAccessByteRequest (outside code, no registry serves it): the
// data parts, metadata parts and metadata text of one byte upload.
package com.hihonor.intellianalytics.unifiedaccess.access;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class IntelliAccessByteRequest {
    public String sessionId;
    private final List<FileBytesInfo> fileBytesInfoList = new ArrayList<>();
    private final List<FileBytesInfo> metaDataFileList = new ArrayList<>();
    private String metaData;

    public List<FileBytesInfo> getFileBytesInfoList() {
        return fileBytesInfoList;
    }

    public List<FileBytesInfo> getMetaDataFileList() {
        return metaDataFileList;
    }

    public String getMetaData() {
        return metaData;
    }

    /** One named part and its bytes. */
    public static class FileBytesInfo {
        private String fileName;
        private ByteArrayOutputStream byteArrayOutputStream;

        public String getFileName() {
            return fileName;
        }

        public ByteArrayOutputStream getByteArrayOutputStream() {
            return byteArrayOutputStream;
        }
    }
}
