/*
 * Plain holder for a file's name, hash, status, modified path and time, and owning package, with
 * no logic beyond its text form.
 */
package unnamed;

public final class FileInfo {
    public String fileName;
    public String fileSha256;
    public int fileStatus;
    public String modifyFilePath;
    public String modifyTime;
    public String packageName;

    @Override
    public final String toString() {
        return "FileInfo{mModifyFilePath='" + this.modifyFilePath + "', mFileSize=0, mFileSha256='null', mFileModifyTime='null', mPackageName='" + this.packageName + "', mModifyTime='null', mFileStatus=" + this.fileStatus + '}';
    }
}
