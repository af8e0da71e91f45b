package com.hihonor.collectcenter.db;

import unnamed.RoomDatabase;

/**
 * Abstract base for AppDatabase8_Impl. It declares nothing itself.
 */
public abstract class AppDatabase8 extends RoomDatabase {
}
