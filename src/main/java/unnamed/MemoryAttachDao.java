package unnamed;

import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory_attach DAO as AppDatabase hands it out; MemoryAttachDaoImpl implements it.
 */
public interface MemoryAttachDao {
    void update(MemoryAttachEntity entity);

    /** The row of this dataId, or null. */
    MemoryAttachEntity getByDataId(String dataId);

    String getCategoryByDataId(String dataId);

    String getSubCategoryByDataId(String dataId);

    ArrayList getByDataIds(List dataIds);

    void insertAll(List entities);
}
