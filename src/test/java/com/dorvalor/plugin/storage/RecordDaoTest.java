/*
 * Exercises RecordDao and AllRecordDao over the SQLite database that RecordDatabaseHolder opens
 * for the Robolectric application. Entries are keyed by id: saving an existing id updates it,
 * removing needs only the id, and an empty table reads back as null rather than as an empty
 * collection. Both DAOs can share one holder but keep separate tables. A holder that reports a
 * higher version upgrades the existing tables when it opens them.
 */
package com.dorvalor.plugin.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.dorvalor.plugin.core.model.RecordEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

    /**
     * Builds an entry with the three fields the DAOs store. The remove calls pass null and 0
     * because only the id is needed there.
     */
    private static RecordEntry entry(String id, String value, long time) {
        RecordEntry e = new RecordEntry();
        e.id = id;
        e.value = value;
        e.time = time;
        return e;
    }

    @Test
    public void recordDaoSavesUpdatesAndRemoves() {
        RecordDao dao = new RecordDao(new RecordDatabaseHolder(RuntimeEnvironment.getApplication()));
        // A fresh table returns null, not an empty map.
        assertNull(dao.getAllMap());
        assertTrue(dao.save(entry("a", "1", 10)) > 0);
        assertTrue(dao.exists("a"));
        assertFalse(dao.exists("b"));
        // Saving id a again returns 1, the updated row count, instead of inserting a second row.
        assertEquals(1, dao.save(entry("a", "2", 20)));

        Map<String, RecordEntry> all = dao.getAllMap();
        assertEquals(1, all.size());
        assertEquals("2", all.get("a").value);
        assertEquals(20, all.get("a").time);

        assertEquals(1, dao.remove(entry("a", null, 0)));
        assertFalse(dao.exists("a"));
        // A null entry returns -1 without touching the table.
        assertEquals(-1, dao.save(null));
    }

    @Test
    public void allRecordDaoKeepsItsOwnTable() {
        RecordDatabaseHolder holder = new RecordDatabaseHolder(RuntimeEnvironment.getApplication());
        AllRecordDao all = new AllRecordDao(holder);
        all.save(entry("x", "1", 1));
        // The second save for x replaces the first, so only x and y remain and getAll returns two
        // entries.
        all.save(entry("x", "3", 3));
        all.save(entry("y", "2", 2));

        Set<RecordEntry> entries = all.getAll();
        assertEquals(2, entries.size());
        RecordDao records = new RecordDao(holder);
        // RecordDao does not see AllRecordDao's rows, so its y saved next does not collide with
        // the y in the other table.
        assertNull(records.getAllMap());
        records.save(entry("y", "9", 9));
        assertTrue(all.exists("x"));
        assertEquals(1, all.remove(entry("y", null, 0)));
        assertFalse(all.exists("y"));
        assertTrue(records.exists("y"));
        // After y is removed only x is left, so clearAll reports one deleted row and the table
        // then reads as null.
        assertEquals(1, all.clearAll());
        assertNull(all.getAll());
    }

    @Test
    public void higherVersionUpgradesTheTables() {
        // Opening and closing once creates the database at the default version, which the
        // subclassed holder then finds as version 1.
        new RecordDatabaseHolder(RuntimeEnvironment.getApplication()).getWritableDb().close();
        List<Integer> upgrades = new ArrayList<>();
        RecordDatabaseHolder next = new RecordDatabaseHolder(RuntimeEnvironment.getApplication()) {
            @Override
            public int getVersion() {
                return 2;
            }

            @Override
            public void onUpgradeTables(SQLiteDatabase db) {
                upgrades.add(db.getVersion());
            }
        };
        assertEquals(2, next.getWritableDb().getVersion());
        // onUpgradeTables runs once and still sees the old version 1. Only afterwards is the
        // database stamped with 2.
        assertEquals(Arrays.asList(1), upgrades);
    }
}
