/*
 * Names the SDK's SQLite database after AppConstants.sdkName and creates the record tables at
 * schema version 1.
 */
package com.dorvalor.plugin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorvalor.plugin.config.AppConstants;

/**
 * The SDK's database: holds the tables of RecordDao and AllRecordDao.
 */
public class RecordDatabaseHolder extends DatabaseHolder {

    public RecordDatabaseHolder(Context context) {
        super(context);
    }

    @Override
    public String getDatabaseName() {
        return AppConstants.sdkName + ".db";
    }

    @Override
    public void release() {
        // Closes the open helper that the base class keeps.
        openHelper.close();
    }

    @Override
    public void onCreateTables(SQLiteDatabase db) {
        db.execSQL(RecordDao.RecordColumns.CREATE_TABLE_SQL);
        db.execSQL(AllRecordDao.AllRecordColumns.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgradeTables(SQLiteDatabase db) {
        // Upgrade only runs the two create statements again and has no step for each version.
        onCreateTables(db);
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
