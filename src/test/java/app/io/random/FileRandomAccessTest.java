/*
 * Writes ten ASCII bytes to a temporary file, opens it through FileRandomAccess, and checks that
 * length, seek, read and end-of-data behave like a plain byte cursor.
 */
package app.io.random;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class FileRandomAccessTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void seeksReadsAndEnds() throws Exception {
        File file = folder.newFile("data.bin");
        Files.write(file.toPath(), "0123456789".getBytes("US-ASCII"));
        RandomAccessSource source = new FileRandomAccess(file);
        assertEquals(10, source.length());

        byte[] buf = new byte[4];
        // After this seek the next read starts at byte 6, which leaves exactly four bytes to fill
        // the buffer, so the following read returns -1.
        source.seek(6, 0);
        assertEquals(4, source.read(buf, 0, 4));
        assertEquals("6789", new String(buf, "US-ASCII"));
        assertEquals(-1, source.read(buf, 0, 4));
        source.close();
    }
}
