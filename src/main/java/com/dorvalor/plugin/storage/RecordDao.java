/*
 * Reads and writes RecordEntry rows in the il table. getAllMap loads the whole table keyed by id,
 * save upserts by calling exists first, and remove deletes by id. Instance methods that write are
 * synchronized on the object, and getInstance hands out one shared instance built from the first
 * holder it receives.
 */
package com.dorvalor.plugin.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvalor.plugin.core.model.RecordEntry;

import java.util.HashMap;
import java.util.Map;

public class RecordDao extends BaseDao<RecordEntry> {
	public static final String TAG = "RecordDao";

	public static RecordDao instance;

	public RecordDao(DatabaseHolder holder) {
		super(holder);
	}

	/**
	 * Returns null for an empty table or a failed read. Because the map is keyed by id, when
	 * duplicate ids exist the last row the cursor returns replaces the earlier ones.
	 */
	public final synchronized Map<String, RecordEntry> getAllMap() {
		Cursor cursor = null;
		Map<String, RecordEntry> logs = null;
		try {
			cursor = getReadableDb().query(RecordColumns.TABLE_NAME, null,
					null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				logs = new HashMap<String, RecordEntry>();
				while (cursor.moveToNext()) {
					RecordEntry l = new RecordEntry();
					l.id = cursor.getString(cursor
							.getColumnIndex(RecordColumns.COL_ID));
					l.value = cursor.getString(cursor
							.getColumnIndex(RecordColumns.COL_VALUE));
					l.time = cursor.getLong(cursor
							.getColumnIndex(RecordColumns.COL_TIME));
					logs.put(l.id, l);
				}

			}
		} catch (Throwable e) {
			// a failed read yields no result at all
			logs = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return logs;
	}

	/**
	 * Once the instance exists, the holder passed on later calls is ignored.
	 */
	public static synchronized RecordDao getInstance(DatabaseHolder holder) {
		if (instance == null) {
			instance = new RecordDao(holder);
		}
		return instance;
	}

	@Override
	public synchronized long save(RecordEntry model) {
		if (getWritableDb() == null || model == null) {
			return -1;
		}

		try {
			ContentValues values = new ContentValues();
			values.put(RecordColumns.COL_ID, model.id);
			values.put(RecordColumns.COL_VALUE, model.value);
			values.put(RecordColumns.COL_TIME, model.time);

			// exists can be overridden, so a subclass that changes exists also changes which table
			// this check reads.
			if (exists(model.id)) {
				return getWritableDb().update(RecordColumns.TABLE_NAME, values,
						RecordColumns.COL_ID + " = ? ",
						new String[] { model.id });
			} else {
				return getWritableDb()
						.insert(RecordColumns.TABLE_NAME, null, values);
			}
		} catch (Exception ignored) {
			return -1;
		}
	}

	@Override
	public synchronized long remove(RecordEntry model) {
		if (getWritableDb() == null || model == null) {
			return -1;
		}
		// Removes every row with the matching id and returns the count, which is 0 when none
		// matched.
		return getWritableDb().delete(RecordColumns.TABLE_NAME,
				RecordColumns.COL_ID + "= ?", new String[] { model.id });
	}

	@Override
	public boolean exists(String id) {
		// This method is not synchronized itself, but it runs under the object's lock when save
		// calls it.
		Cursor cursor = getReadableDb().query(RecordColumns.TABLE_NAME,
				new String[] { RecordColumns.COL_ID },
				RecordColumns.COL_ID + " = ? ", new String[] { id }, null, null,
				null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return false;
	}

	public static final class RecordColumns {
		public static final String TABLE_NAME = "il";

		public static final String COL_ID = "id";
		public static final String COL_VALUE = "value";
		public static final String COL_TIME = "time";

		/**
		 * The id column is plain TEXT with no unique constraint, so ids stay unique only through
		 * save's exists check.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ "("
				+ COL_ID
				+ " TEXT ,"
				+ COL_VALUE
				+ " TEXT ,"
				+ COL_TIME
				+ " INTEGER"
				+ ")";
	}

}
