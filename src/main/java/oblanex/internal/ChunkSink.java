/*
 * Writes zip headers and the bytes that follow them into numbered files: each header opens the
 * next file, and writeData targets the most recent one at a given offset.
 */
package oblanex.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Keeps the parts of a zip stream that are not extracted as numbered chunk files in directory:
 * each header starts a new chunk, and data is written into the current chunk at its offset.
 */
public final class ChunkSink {

    public final File directory;

    public int chunkCount;

    public ChunkSink(File directory) {
        this.directory = directory;
    }

    public final void writeHeader(int length, byte[] header) throws IOException {
        this.directory.mkdirs();
        // Counting up first makes chunkCount - 1 the new chunk, so the first header goes to file 0
        // and the second to file 1.
        this.chunkCount++;
        writeData(0, header, 0, length);
    }

    /**
     * The local header of an entry whose data was extracted to a file: a chunk of its own.
     */
    public final void writeFileHeader(byte[] header) throws IOException {
        writeHeader(header.length, header);
    }

    public final void writeData(long offset, byte[] b, int off, int len) throws IOException {
        try (RandomAccessFile chunk = new RandomAccessFile(new File(this.directory,
                String.valueOf(this.chunkCount - 1)), "rw")) {
            // Mode "rw" creates the file if it is absent, and seeking past its end lets data land
            // at offset even when a gap is left.
            chunk.seek(offset);
            chunk.write(b, off, len);
        }
    }
}
