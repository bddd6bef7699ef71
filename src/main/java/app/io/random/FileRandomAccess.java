/*
 * Adapts a file opened read-only to RandomAccessSource by forwarding seek, length, read and close
 * straight to a single RandomAccessFile.
 */
package app.io.random;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileRandomAccess implements RandomAccessSource {
    public final RandomAccessFile file;
    public FileRandomAccess(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public void seek(long pos, long streamPosition) throws IOException {
        // Only pos moves the file pointer; streamPosition is ignored.
        file.seek(pos);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public int read(byte[] dest, int off, int len) throws IOException {
        // Returns -1 at end of file, as RandomAccessFile.read does.
        return file.read(dest, off, len);
    }
}
