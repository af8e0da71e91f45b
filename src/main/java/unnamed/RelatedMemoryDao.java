package unnamed;

import com.hihonor.collectcenter.db.AppDatabase_Impl;

public final class RelatedMemoryDao {
    public final AppDatabase_Impl database;

    public RelatedMemoryDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
