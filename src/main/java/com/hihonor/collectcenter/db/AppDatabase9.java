package com.hihonor.collectcenter.db;

import unnamed.RoomDatabase;

/**
 * Abstract base for AppDatabase9_Impl. It declares nothing itself.
 */
public abstract class AppDatabase9 extends RoomDatabase {
}
