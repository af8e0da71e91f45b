/*
 * Callback that receives one MemoryRelatedMappingEntity to apply as an update.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.MemoryRelatedMappingEntity;

public interface MemoryMappingUpdater {
    void update(MemoryRelatedMappingEntity entity);
}
