/*
 * Implements the fourteen-table Room database and hands out its DAOs. Room builds the helper
 * through createOpenHelper, and createInvalidationTracker names the tables that change tracking
 * covers. getCallbacks and opened expose Room's callback list and record the opened connection
 * before tracking starts. Each DAO accessor builds its object with this database on the first call
 * and caches it in a volatile field, so later calls from any thread get that same object.
 * clearAllTables empties every table in one transaction, and getRequiredTypeConverters tells Room
 * that no provided converters are needed.
 */
package com.hihonor.collectcenter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.PersonalInfoPropertyListener;
import unnamed.ScheduleRemindDao;
import unnamed.PersonalInfoDao;
import unnamed.CollectPreferenceLogger;
import unnamed.CommonUtils;
import unnamed.WorkSpaceUpdateCallback;
import unnamed.GuideDirectoryDao_Impl;
import unnamed.WorkSpaceDao_Impl;
import unnamed.VersionCallback;
import unnamed.WorkspaceItemUpdater;
import unnamed.WorkSpaceItemDao;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.PersonalInfoPropertyDao;
import unnamed.MemoryAttachDao;
import androidx.room.InvalidationTracker;
import unnamed.ItemSetUpdater;
import unnamed.DbSchema;
import unnamed.MemoryAttachDaoImpl;
import unnamed.ItemSetDao;
import unnamed.ItemSetMappingDao;
import unnamed.DatabaseMigration;
import unnamed.MemoryMappingUpdater;
import unnamed.AttachDao;
import unnamed.RelatedMemoryDao;
import unnamed.DeviceSyncDao;
import unnamed.AttachmentDaoImpl;
import unnamed.NoteDao;
import androidx.room.DatabaseConfiguration;
import unnamed.NoteDaoImpl;
import unnamed.PersonalInfoDaoImpl;

/**
 * Database over fourteen tables, the schema of version 28, table for table. The accessors below
 * create each DAO lazily, at most once per instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * This field is null until workSpaceDao first runs; it is volatile so that a thread seeing it
     * non-null without locking also sees the fully constructed DAO.
     */
    public volatile WorkSpaceDao_Impl _workSpaceDao;

    /**
     * Each field below follows the same rule: it is written once, inside the synchronized block of
     * its accessor, and read without a lock afterwards.
     */
    public volatile WorkSpaceItemDaoImpl _workSpaceItemDao;

    public volatile DeviceSyncDao _deviceSyncDao;

    public volatile AttachmentDaoImpl _attachmentDao;

    public volatile NoteDaoImpl _noteDao;

    public volatile GuideDirectoryDao_Impl _guideDao;

    public volatile MemoryAttachDaoImpl _memoryAttachDao;

    public volatile ItemSetDao _itemSetDao;

    public volatile ItemSetMappingDao _setMappingDao;

    public volatile RelatedMemoryDao _relatedMemoryDao;

    public volatile PersonalInfoDaoImpl _personalInfoDao;

    /**
     * This field is declared as PersonalInfoDao and built with new PersonalInfoDao(this), but
     * personalInfoPropertyDao hands it out, not personalInfoDao, which uses _personalInfoDao.
     */
    public volatile PersonalInfoDao _personalInfoPropertyDao;

    public volatile ScheduleRemindDao _scheduleRemindDao;

    /**
     * Room's list of callbacks, for VersionCallback, which runs them on create, open and
     * destructive migration.
     */
    public static List getCallbacks(AppDatabase_Impl impl) {
        // Returns Room's list itself, not a copy, so changes made through it affect Room's own
        // callbacks.
        return impl.mCallbacks;
    }

    /** Keeps the opened database and starts the invalidation tracker on it, for VersionCallback. */
    public static void opened(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        // internalInitInvalidationTracker prepares the tracker from createInvalidationTracker on
        // this connection, and writes to the fourteen tables are tracked only once this has run.
        impl.internalInitInvalidationTracker(database);
    }

    @Override
    public final void clearAllTables() {
        // Room's check rejects the main thread unless the builder allowed main-thread queries;
        // fourteen deletes plus a possible VACUUM are blocking work.
        assertNotMainThread();
        // Unlike the numbered copies, this applies no cast, so any SupportSQLiteOpenHelper the
        // factory returns works here.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // One transaction covers all fourteen deletes: a thrown delete skips
            // setTransactionSuccessful, and endTransaction then rolls every table back.
            beginTransaction();
            _db.execSQL("DELETE FROM `workspace`");
            _db.execSQL("DELETE FROM `workspace_item`");
            _db.execSQL("DELETE FROM `device_sync`");
            _db.execSQL("DELETE FROM `attachment`");
            _db.execSQL("DELETE FROM `note`");
            _db.execSQL("DELETE FROM `guide_directory`");
            _db.execSQL("DELETE FROM `annotation`");
            _db.execSQL("DELETE FROM `item_set`");
            _db.execSQL("DELETE FROM `item_set_mapping`");
            _db.execSQL("DELETE FROM `memory_attach`");
            _db.execSQL("DELETE FROM `related_memory_mapping`");
            _db.execSQL("DELETE FROM `personal_info`");
            _db.execSQL("DELETE FROM `personal_info_property`");
            // schedule_remind, present only here and in the version 28 copy, is cleared last; the
            // delete order follows the table list in createInvalidationTracker.
            _db.execSQL("DELETE FROM `schedule_remind`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            if (!CollectPreferenceLogger.queryAndCheckTransaction(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Neither map has entries, so the tracker knows no shadow tables and no views, and changes
        // are tracked only for the fourteen names given.
        final HashMap map = new HashMap(0);
        final HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, new String[] { "workspace", "workspace_item", "device_sync","attachment",
                "note", "guide_directory", "annotation", "item_set","item_set_mapping", "memory_attach", "related_memory_mapping", "personal_info",
                "personal_info_property", "schedule_remind" });
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Unlike the older database copies, this passes no number.
        final VersionCallback callback = new VersionCallback(this);
        // The version 28 copy passes this same pair of strings.
        final RoomOpenHelper openHelperDelegate = new RoomOpenHelper(config, callback, "96b9d2d95f44e743290480d486196895", "a346ca90742ba9e2f0301d58745d1d57");

        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        // config.name is the file the factory opens, or null for an in-memory database.
        builder.name(config.name);
        // The helper reports create, upgrade and open events to the RoomOpenHelper, which passes
        // them on to the VersionCallback.
        builder.callback(openHelperDelegate);

        final SupportSQLiteOpenHelper.Configuration oh = builder.build();
        return config.sqliteOpenHelperFactory.create(oh);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Room gets no automatic migrations, and the spec map passed in is not read.
        return Arrays.asList(new DatabaseMigration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set means the builder need not supply any auto-migration spec instance.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Room reads each key's list as the converter classes that must be supplied through the
        // builder; every list here is empty, so none are required for any of the fourteen keys.
        final HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(WorkSpaceUpdateCallback.class, Collections.emptyList());
        _typeConvertersMap.put(WorkspaceItemUpdater.class, Collections.emptyList());
        _typeConvertersMap.put(DeviceSyncDao.class, Collections.emptyList());
        _typeConvertersMap.put(AttachDao.class, Collections.emptyList());
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        _typeConvertersMap.put(GuideDirectoryDao_Impl.class, Collections.emptyList());
        _typeConvertersMap.put(CommonUtils.class, Collections.emptyList());
        _typeConvertersMap.put(MemoryAttachDao.class, Collections.emptyList());
        _typeConvertersMap.put(ItemSetUpdater.class, Collections.emptyList());
        _typeConvertersMap.put(DbSchema.class, Collections.emptyList());
        _typeConvertersMap.put(MemoryMappingUpdater.class, Collections.emptyList());
        _typeConvertersMap.put(PersonalInfoPropertyDao.class, Collections.emptyList());
        _typeConvertersMap.put(PersonalInfoPropertyListener.class, Collections.emptyList());
        _typeConvertersMap.put(ScheduleRemindDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final AttachDao attachmentDao() {
        // The fast path reads the volatile field without locking; the lock is taken only while the
        // field is still null.
        if (_attachmentDao != null) {
            return _attachmentDao;
        } else {
            // This locks the database instance itself, the same monitor every accessor here uses,
            // so building one DAO briefly blocks building any other.
            synchronized (this) {
                // The field is checked again under the lock because two threads may both pass the
                // first test, and only the first to lock may construct.
                if (_attachmentDao == null) {
                    _attachmentDao = new AttachmentDaoImpl(this);
                }
                return _attachmentDao;
            }
        }
    }

    @Override
    public final DeviceSyncDao deviceSyncDao() {
        if (_deviceSyncDao != null) {
            return _deviceSyncDao;
        } else {
            synchronized (this) {
                if (_deviceSyncDao == null) {
                    _deviceSyncDao = new DeviceSyncDao(this);
                }
                return _deviceSyncDao;
            }
        }
    }

    @Override
    public final GuideDirectoryDao_Impl guideDao() {
        if (_guideDao != null) {
            return _guideDao;
        } else {
            synchronized (this) {
                if (_guideDao == null) {
                    _guideDao = new GuideDirectoryDao_Impl(this);
                }
                return _guideDao;
            }
        }
    }

    /**
     * The object is built as ItemSetDao and returned as ItemSetUpdater, so callers see only that
     * type.
     */
    @Override
    public final ItemSetUpdater itemSetDao() {
        if (_itemSetDao != null) {
            return _itemSetDao;
        } else {
            synchronized (this) {
                if (_itemSetDao == null) {
                    _itemSetDao = new ItemSetDao(this);
                }
                return _itemSetDao;
            }
        }
    }

    @Override
    public final DbSchema itemSetMappingDao() {
        if (_setMappingDao != null) {
            return _setMappingDao;
        } else {
            synchronized (this) {
                if (_setMappingDao == null) {
                    // The object is stored as ItemSetMappingDao and handed out as DbSchema.
                    _setMappingDao = new ItemSetMappingDao(this);
                }
                return _setMappingDao;
            }
        }
    }

    @Override
    public final MemoryAttachDao memoryAttachDao() {
        if (_memoryAttachDao != null) {
            return _memoryAttachDao;
        } else {
            synchronized (this) {
                if (_memoryAttachDao == null) {
                    _memoryAttachDao = new MemoryAttachDaoImpl(this);
                }
                return _memoryAttachDao;
            }
        }
    }

    @Override
    public final MemoryMappingUpdater relatedMemoryDao() {
        if (_relatedMemoryDao != null) {
            return _relatedMemoryDao;
        } else {
            synchronized (this) {
                if (_relatedMemoryDao == null) {
                    // The object is stored as RelatedMemoryDao and handed out as
                    // MemoryMappingUpdater.
                    _relatedMemoryDao = new RelatedMemoryDao(this);
                }
                return _relatedMemoryDao;
            }
        }
    }

    @Override
    public final NoteDao noteDao() {
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized (this) {
                if (_noteDao == null) {
                    _noteDao = new NoteDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }

    @Override
    public final PersonalInfoPropertyDao personalInfoDao() {
        // This uses _personalInfoDao; the similarly named _personalInfoPropertyDao belongs to
        // personalInfoPropertyDao below.
        if (_personalInfoDao != null) {
            return _personalInfoDao;
        } else {
            synchronized (this) {
                if (_personalInfoDao == null) {
                    _personalInfoDao = new PersonalInfoDaoImpl(this);
                }
                return _personalInfoDao;
            }
        }
    }

    @Override
    public final PersonalInfoPropertyListener personalInfoPropertyDao() {
        if (_personalInfoPropertyDao != null) {
            return _personalInfoPropertyDao;
        } else {
            synchronized (this) {
                if (_personalInfoPropertyDao == null) {
                    // This builds a PersonalInfoDao, a class that personalInfoDao does not use,
                    // and returns it as PersonalInfoPropertyListener.
                    _personalInfoPropertyDao = new PersonalInfoDao(this);
                }
                return _personalInfoPropertyDao;
            }
        }
    }

    @Override
    public final ScheduleRemindDao scheduleRemindDao() {
        if (_scheduleRemindDao != null) {
            return _scheduleRemindDao;
        } else {
            synchronized (this) {
                if (_scheduleRemindDao == null) {
                    // The same double-checked creation as attachmentDao applies; the object gets
                    // this database in its constructor and stays cached for the life of this
                    // instance.
                    _scheduleRemindDao = new ScheduleRemindDao(this);
                }
                return _scheduleRemindDao;
            }
        }
    }

    @Override
    public final WorkSpaceUpdateCallback workSpaceDao() {
        if (_workSpaceDao != null) {
            return _workSpaceDao;
        } else {
            synchronized (this) {
                if (_workSpaceDao == null) {
                    // The object is stored as WorkSpaceDao_Impl and handed out as
                    // WorkSpaceUpdateCallback.
                    _workSpaceDao = new WorkSpaceDao_Impl(this);
                }
                return _workSpaceDao;
            }
        }
    }

    @Override
    public final WorkSpaceItemDao workSpaceItemDao() {
        if (_workSpaceItemDao != null) {
            return _workSpaceItemDao;
        } else {
            synchronized (this) {
                if (_workSpaceItemDao == null) {
                    // The object is returned from inside the lock, so the caller gets whichever
                    // instance was written first, by this thread or by the one that locked
                    // earlier.
                    _workSpaceItemDao = new WorkSpaceItemDaoImpl(this);
                }
                return _workSpaceItemDao;
            }
        }
    }
}
