package unnamed;

import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;

/**
 * The memory_attach DAO as AppDatabase hands it out; MemoryAttachDaoImpl implements it.
 */
public interface MemoryAttachDao {
    void update(MemoryAttachEntity entity);

    /** The row of this dataId, or null. */
    MemoryAttachEntity getByDataId(String dataId);
}
