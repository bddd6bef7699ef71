/*
 * Base for table accessors. Each subclass reaches its databases through the shared DatabaseHolder
 * and supplies save, remove and exists for its element type.
 */
package com.dorvalor.plugin.storage;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao<T> {

    public DatabaseHolder helper;

    public BaseDao(DatabaseHolder holder) {
        this.helper = holder;
    }

    public final synchronized SQLiteDatabase getReadableDb() {
        return helper.getReadableDb();
    }

    public final synchronized SQLiteDatabase getWritableDb() {
        return helper.getWritableDb();
    }

    public abstract long save(T t);

    public abstract long remove(T t);

    public abstract boolean exists(String id);
}
