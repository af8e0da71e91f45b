package unnamed;

import com.hihonor.collectcenter.db.AppDatabase_Impl;

public final class ItemSetMappingDao {
    public final AppDatabase_Impl database;

    public ItemSetMappingDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
