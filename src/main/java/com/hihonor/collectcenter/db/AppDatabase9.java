/*
 * Empty abstract Room database type that AppDatabase9_Impl extends and implements.
 */
package com.hihonor.collectcenter.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase9 extends RoomDatabase {
}
