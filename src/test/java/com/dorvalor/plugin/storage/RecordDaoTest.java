package com.dorvalor.plugin.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvalor.plugin.core.model.RecordEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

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
        assertNull(dao.getAllMap());
        assertTrue(dao.save(entry("a", "1", 10)) > 0);
        assertTrue(dao.exists("a"));
        assertFalse(dao.exists("b"));
        assertEquals(1, dao.save(entry("a", "2", 20)));

        Map<String, RecordEntry> all = dao.getAllMap();
        assertEquals(1, all.size());
        assertEquals("2", all.get("a").value);
        assertEquals(20, all.get("a").time);

        assertEquals(1, dao.remove(entry("a", null, 0)));
        assertFalse(dao.exists("a"));
        assertEquals(-1, dao.save(null));
    }

    @Test
    public void allRecordDaoKeepsItsOwnTable() {
        RecordDatabaseHolder holder = new RecordDatabaseHolder(RuntimeEnvironment.getApplication());
        AllRecordDao all = new AllRecordDao(holder);
        all.save(entry("x", "1", 1));
        all.save(entry("x", "3", 3));
        all.save(entry("y", "2", 2));

        Set<RecordEntry> entries = all.getAll();
        assertEquals(2, entries.size());
        assertNull(new RecordDao(holder).getAllMap());
        assertEquals(2, all.clearAll());
        assertNull(all.getAll());
    }
}
