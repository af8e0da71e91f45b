/*
 * Empty abstract Room database type that AppDatabase8_Impl extends and implements.
 */
package com.hihonor.collectcenter.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase8 extends RoomDatabase {
}
