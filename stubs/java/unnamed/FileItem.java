// Stand-in for the file task of the on-device LLM SDK (outside code that no registry serves): a task
// that names one item by uuid and its file, thumbnail and entity paths.
package unnamed;

public class FileItem extends Task {
    public final String uuid;
    public final String absFilePath;
    public final String thumbPath;
    public final String entPath;

    public FileItem(String uuid, String absFilePath, String thumbPath, String entPath) {
        this.uuid = uuid;
        this.absFilePath = absFilePath;
        this.thumbPath = thumbPath;
        this.entPath = entPath;
    }
}
