package com.hihonor.collectcenter.db;

import unnamed.RoomDatabase;

/**
 * Abstract base for AppDatabase28_Impl. It declares nothing itself.
 */
public abstract class AppDatabase28 extends RoomDatabase {
}
