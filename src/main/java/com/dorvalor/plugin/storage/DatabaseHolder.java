/*
 * Wraps a SQLiteOpenHelper whose name and version come from subclass hooks, and forwards the
 * helper's create and upgrade callbacks to onCreateTables and onUpgradeTables. Reads open the
 * database directly, while writes swallow open failures and return null.
 */
package com.dorvalor.plugin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHolder {

    public OpenHelper openHelper;

    public DatabaseHolder(Context context) {
        // getDatabaseName and getVersion run from this constructor before subclass fields are
        // initialized, so they must not depend on subclass instance state.
        openHelper = new OpenHelper(context, getDatabaseName());
    }

    public abstract String getDatabaseName();

    public final SQLiteDatabase getReadableDb() {
        return openHelper.getReadableDatabase();
    }

    // Returns null when the database cannot be opened for writing
    public final synchronized SQLiteDatabase getWritableDb() {
        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
        } catch (Exception ignored) {
        }
        return db;
    }

    public abstract void release();

    public abstract void onCreateTables(SQLiteDatabase db);

    public abstract void onUpgradeTables(SQLiteDatabase db);

    public abstract int getVersion();

    public final class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            // A higher getVersion than the file's runs onUpgrade when the database opens.
            super(context, name, null, DatabaseHolder.this.getVersion());
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            DatabaseHolder.this.onCreateTables(db);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No version numbers are passed on, so onUpgradeTables must handle an upgrade from any
            // older version in one pass.
            DatabaseHolder.this.onUpgradeTables(db);
        }

        /**
         * The empty body replaces the default downgrade failure: opening with a lower version
         * leaves the data unchanged.
         */
        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
