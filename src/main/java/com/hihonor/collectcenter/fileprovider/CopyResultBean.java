package com.hihonor.collectcenter.fileprovider;

import java.util.List;

/**
 * Result of a private file copy through the file manager's service, carried as JSON in the
 * "result" string of the answer bundle: one item per source file.
 */
public class CopyResultBean {
    private List<ResultItem> result;

    public List<ResultItem> getResult() {
        return result;
    }

    public void setResult(List<ResultItem> result) {
        this.result = result;
    }

    /**
     * One copied file: status 0 is success, when destPath holds the copy; otherwise failDesc tells
     * why.
     */
    public static class ResultItem {
        private String srcPath;
        private String destPath;
        private int status;
        private String failDesc;
        private String pkgName;
        private String fileType;

        public String getSrcPath() {
            return srcPath;
        }

        public String getDestPath() {
            return destPath;
        }

        public void setDestPath(String destPath) {
            this.destPath = destPath;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFailDesc() {
            return failDesc;
        }

        public void setFailDesc(String failDesc) {
            this.failDesc = failDesc;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
