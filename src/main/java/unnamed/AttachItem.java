/*
 * A FileItem with an extra public EntityAttach field that the constructor leaves null.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.EntityAttach;

public final class AttachItem extends FileItem {
    public EntityAttach attach;

    public AttachItem(String uuid, String absFilePath, String thumbPath, String entPath) {
        super(uuid, absFilePath, thumbPath, entPath);
    }
}
