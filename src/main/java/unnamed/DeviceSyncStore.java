package unnamed;

import com.hihonor.collectcenter.db.entity.DeviceSyncEntity;

/**
 * The device_sync DAO's update, as DeviceSyncDao implements it.
 */
public interface DeviceSyncStore {
    void update(DeviceSyncEntity entity);
}
