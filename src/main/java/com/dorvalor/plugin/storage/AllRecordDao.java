/*
 * Stores RecordEntry rows in the il_all table. It overrides save, remove and exists and adds
 * getAll and clearAll, all pointed at il_all, while the inherited getAllMap still reads
 * RecordDao's il table. save upserts: it checks whether the id is already present, then either
 * updates that row or inserts a new one. Instance methods lock on the object, and getInstance
 * hands out a single shared instance.
 */
package com.dorvalor.plugin.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvalor.plugin.core.model.RecordEntry;

import java.util.HashSet;
import java.util.Set;

/**
 * Overrides save, remove and exists for the il_all table.
 */
public class AllRecordDao extends RecordDao {
	public static final String TAG = "AllRecordDao";

	/**
	 * Separate from RecordDao.instance; getInstance ignores the holder after the first call.
	 */
	public static AllRecordDao instance;

	public AllRecordDao(DatabaseHolder holder) {
		super(holder);
	}

	/**
	 * Returns null, not an empty set, both when the table has no rows and when the read throws, so
	 * callers must null-check. Because rows go into a HashSet, whether equal-looking entries merge
	 * depends on RecordEntry's equality.
	 */
	public final synchronized Set<RecordEntry> getAll() {
		Cursor cursor = null;
		Set<RecordEntry> logs = null;
		try {
			cursor = getReadableDb().query(AllRecordColumns.TABLE_NAME, null,
					null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				logs = new HashSet<RecordEntry>();
				while (cursor.moveToNext()) {
					RecordEntry l = new RecordEntry();
					l.id = cursor.getString(cursor
							.getColumnIndex(AllRecordColumns.COL_ID));
					l.value = cursor.getString(cursor
							.getColumnIndex(AllRecordColumns.COL_VALUE));
					l.time = cursor.getLong(cursor
							.getColumnIndex(AllRecordColumns.COL_TIME));
					logs.add(l);
				}

			}
		} catch (Throwable e) {
			// a failed read yields no result at all
			logs = null;
		} finally {
			// The cursor is closed in finally, so it is released even when a row read fails.
			if (cursor != null) {
				cursor.close();
			}
		}
		return logs;
	}

	/**
	 * Returns the number of deleted rows, or -1 when no writable database can be opened.
	 */
	public final synchronized long clearAll() {
		if (getWritableDb() == null) {
			return -1;
		}
		return getWritableDb().delete(AllRecordColumns.TABLE_NAME, null, null);
	}

	/**
	 * Synchronized on the class, so two concurrent first calls cannot each create an instance.
	 */
	public static synchronized AllRecordDao getInstance(DatabaseHolder holder) {
		if (instance == null) {
			instance = new AllRecordDao(holder);
		}
		return instance;
	}

	@Override
	public final synchronized long save(RecordEntry model) {
		if (getWritableDb() == null || model == null) {
			return -1;
		}

		try {
			ContentValues values = new ContentValues();
			values.put(AllRecordColumns.COL_ID, model.id);
			values.put(AllRecordColumns.COL_VALUE, model.value);
			values.put(AllRecordColumns.COL_TIME, model.time);

			// Update-or-insert keeps one row per id for writes made through save. For example,
			// saving id "a" twice inserts once and then updates that row. update returns the count
			// of changed rows and insert returns the new row id, so a positive result means
			// different things on each branch.
			if (existsInAll(model.id)) {
				return getWritableDb().update(AllRecordColumns.TABLE_NAME,
						values, AllRecordColumns.COL_ID + " = ? ",
						new String[] { model.id });
			} else {
				return getWritableDb().insert(AllRecordColumns.TABLE_NAME,
						null, values);
			}
		} catch (Exception ignored) {
			// Any failure while writing is reported as -1, the same value returned when no
			// database is available.
			return -1;
		}
	}

	@Override
	public final synchronized long remove(RecordEntry model) {
		if (getWritableDb() == null || model == null) {
			return -1;
		}
		// Deletes every row whose id matches and returns how many were removed, which is 0 when
		// none matched.
		return getWritableDb().delete(AllRecordColumns.TABLE_NAME,
				AllRecordColumns.COL_ID + "= ?", new String[] { model.id });
	}

	/**
	 * Without this override, callers of exists would get RecordDao's check against the il table
	 * instead of il_all.
	 */
	@Override
	public final boolean exists(String id) {
		return existsInAll(id);
	}

	/**
	 * Checks il_all.
	 */
	private boolean existsInAll(String id) {
		// Opens a cursor per call and closes it before returning. Any matching row counts as
		// present.
		Cursor cursor = getReadableDb().query(AllRecordColumns.TABLE_NAME,
				new String[] { AllRecordColumns.COL_ID },
				AllRecordColumns.COL_ID + " = ? ", new String[] { id }, null,
				null, null);
		boolean found = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return found;
	}

	public static final class AllRecordColumns {
		public static final String TABLE_NAME = "il_all";

		public static final String COL_ID = "id";

		public static final String COL_VALUE = "value";

		public static final String COL_TIME = "time";

		/**
		 * The id column has no unique constraint, so the one-row-per-id rule rests only on save's
		 * existence check.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ "("
				+ COL_ID
				+ " TEXT ,"
				+ COL_VALUE
				+ " TEXT ,"
				+ COL_TIME + " INTEGER" + ")";

	}

}
