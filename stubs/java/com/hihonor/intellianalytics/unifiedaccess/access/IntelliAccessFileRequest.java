// Stand-in for the intelligent cloud access SDK's IntelliAccessFileRequest (outside code, no registry serves it): the
// files and metadata text of one file upload.
package com.hihonor.intellianalytics.unifiedaccess.access;

import java.io.File;
import java.util.List;

public class IntelliAccessFileRequest {
    private final String metaData;
    private final List<File> files;

    private IntelliAccessFileRequest(Builder builder) {
        this.metaData = builder.metaData;
        this.files = builder.files;
    }

    public String getMetaData() {
        return metaData;
    }

    public List<File> getFiles() {
        return files;
    }

    public static class Builder {
        private String metaData;
        private List<File> files;

        public Builder setMetaData(String metaData) {
            this.metaData = metaData;
            return this;
        }

        public Builder setFiles(List<File> files) {
            this.files = files;
            return this;
        }

        public IntelliAccessFileRequest build() {
            return new IntelliAccessFileRequest(this);
        }
    }
}
