/*
 * Single-method contract for writing back changes to an existing ItemSetEntity.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;

public interface ItemSetUpdater {
    void update(ItemSetEntity itemSetEntity);
}
