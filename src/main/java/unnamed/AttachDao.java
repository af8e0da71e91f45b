/*
 * Declares lookups, inserts, updates and deletes on attachment records, found either by an
 * attachment's own uuid or by the uuid of its parent item. Several methods use raw ArrayList or
 * List types, so callers cast the elements themselves.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.EntityAttach;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for EntityAttach rows (the attachment table); AttachmentDaoImpl implements it.
 */
public interface AttachDao {
    /**
     * 删除一条附件记录
     * @param attach 附件
     */
    void deleteEntityAttach(EntityAttach attach);

    int removeAttach(EntityAttach attach);

    /**
     * Takes a list of parent uuids, so attachments of many items can be removed in one call.
     */
    int deleteByParentUuids(ArrayList parentUuids);

    void deleteByParentUuid(String parentUuid);

    String findParentUuidByData(String filename);

    ArrayList getAllAttachments();

    EntityAttach findByNoteAndParent(String uuid, String parentUuid);

    ArrayList getByParentUuid(String parentUuid);

    EntityAttach findByParentAndType(int attachType, String parentUuid);

    ArrayList getByParentUuidBelowType(String parentUuid);

    ArrayList getAttachmentsOfType();

    EntityAttach findByUuid(String uuid);

    String getContentUriByUuid(String uuid);

    ArrayList getByContentUris(List contentUris);

    ArrayList getByNoteAttachUuids(List uuids);

    ArrayList getContentUrisByParent(String parentUuid);

    /**
     * The local file paths of the item's attachments (file_path, nulls kept).
     */
    ArrayList<String> getAttachPaths(String parentUuid);

    String getData1ByParentAndType(int attachType, String parentUuid);

    EntityAttach findAttachByUuid(String uuid);

    ArrayList getAllByParentUuid(String parentUuid);

    long insertAttach(EntityAttach attach);

    long[] insertAttachList(ArrayList attachments);

    /**
     * The varargs form can be called with an explicit array or with no attachments at all.
     */
    long[] insertAttachArray(EntityAttach... attachments);

    int updateAttach(EntityAttach attach);

    /**
     * The uuid picks the record, and the other three values are written to it.
     */
    int updateAttachDetails(String uuid, String filePath, String dataStr, String hash);
}
