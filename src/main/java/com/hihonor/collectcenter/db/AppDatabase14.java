/*
 * Empty abstract RoomDatabase subclass that declares no DAOs, fields or methods.
 */
package com.hihonor.collectcenter.db;


import androidx.room.RoomDatabase;
public abstract  class AppDatabase14 extends RoomDatabase {


}
