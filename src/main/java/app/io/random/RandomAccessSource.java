package app.io.random;

import java.io.IOException;

/**
 * Represents a random access source for reading data.
 */
public interface RandomAccessSource {
    /**
     * Moves the read position of the source to the specified offset.
     *
     * @param pos  The position in the source to continue reading from.
     * @throws IOException If an I/O error occurs
     */
    void seek(long pos, long position) throws IOException;

    /**
     * Closes the random access source.
     *
     * @throws IOException If an I/O error occurs while closing
     */
    void close() throws IOException;


    /**
     * Returns the total size of the source in bytes, which bounds the offsets that seek can
     * usefully reach and read can return data from.
     */
    public long length() throws IOException;

    /**
     * Reads data from the source into the destination buffer.
     *
     * @param dest The destination buffer to store the data.
     * @param off  The offset in the destination buffer where the data should be stored.
     * @param len  The maximum number of bytes to read.
     * @return The number of bytes read, or -1 if the end of the stream is reached.
     * @throws IOException If an I/O error occurs
     */
    public int read(byte[] dest, int off, int len) throws IOException;
}
