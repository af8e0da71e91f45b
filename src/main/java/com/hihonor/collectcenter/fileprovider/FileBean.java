package com.hihonor.collectcenter.fileprovider;

/**
 * One row of the file manager's file provider that backs a collected file: its uuid (the item's
 * uuid), name, paths, type, checksum and status.
 */
public class FileBean {
    private String uuid;
    private String fileName;
    private String filePath;
    private String modifyFilePath;
    private String type;
    private String fileSha256;
    private String fileStatus;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setModifyFilePath(String modifyFilePath) {
        this.modifyFilePath = modifyFilePath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFileSha256(String fileSha256) {
        this.fileSha256 = fileSha256;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }
}
