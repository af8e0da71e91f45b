/*
 * Abstract Room database type whose concrete methods come from AppDatabase24_Impl.
 */
package com.hihonor.collectcenter.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase24 extends RoomDatabase {
}
