/*
 * Declares the abstract Room database type that AppDatabase17_Impl implements, with no members.
 */
package com.hihonor.collectcenter.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase17 extends RoomDatabase {
}
