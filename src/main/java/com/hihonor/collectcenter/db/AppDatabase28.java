/*
 * Empty abstract Room database type that AppDatabase28_Impl extends and implements.
 */
package com.hihonor.collectcenter.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase28 extends RoomDatabase {
}
