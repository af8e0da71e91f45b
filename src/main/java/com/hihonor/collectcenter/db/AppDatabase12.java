/*
 * Empty abstract RoomDatabase subclass; AppDatabase12_Impl supplies all its behavior.
 */
package com.hihonor.collectcenter.db;


import androidx.room.RoomDatabase;
public abstract  class AppDatabase12 extends RoomDatabase {


}
