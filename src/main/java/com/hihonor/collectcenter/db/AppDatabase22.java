package com.hihonor.collectcenter.db;

import unnamed.RoomDatabase;

/**
 * Declares nothing of its own; all members come from RoomDatabase.
 */
public abstract class AppDatabase22 extends RoomDatabase {
}
