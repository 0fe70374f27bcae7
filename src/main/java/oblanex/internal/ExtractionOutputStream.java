/*
 * Takes the bytes of a zip archive and splits them per entry. A ZipHeaderParser accumulates each
 * local header. Stored file entries are copied into files under the output directory. Directory
 * entries, compressed entries and the trailer are passed to the ChunkSink as header bytes plus
 * data at computed offsets. The current entry, remainingBytes, chunkOffset and the open
 * FileOutputStream persist across write calls, so a header or its data may be split over any
 * number of writes.
 */
package oblanex.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExtractionOutputStream extends OutputStream {

    public final File outputDir;

    public final ChunkSink chunkSink;

    /**
     * Accumulates header bytes across writes until a complete local header can be built.
     */
    public final ZipHeaderParser headerBuffer = new ZipHeaderParser();

    /**
     * Open only while a stored file entry is being copied, and closed when its last byte is
     * written.
     */
    public FileOutputStream currentStream;

    public ZipEntryHeader currentEntry;

    /**
     * Data bytes of the current entry still to come. When this and chunkOffset are both 0, the
     * next bytes start a new header.
     */
    public long remainingBytes;

    /**
     * Sink offset for trailer data. It starts at the trailer's header length and grows with each
     * write; while it is non-zero, no further header is parsed.
     */
    public long chunkOffset;

    public ExtractionOutputStream(File outputDir, ChunkSink chunkSink) {
        this.outputDir = outputDir;
        this.chunkSink = chunkSink;
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Resolves an entry name against the output directory and throws IOException when the
     * canonical path lands outside it, for example for a name such as ../x. The separator is
     * appended so that a sibling directory whose name merely begins with the output directory's
     * name does not pass the prefix test.
     */
    private File resolveEntryFile(String name) throws IOException {
        File file = new File(this.outputDir, name);
        String basePath = this.outputDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Entry is outside of the output directory: " + name);
        }
        return file;
    }

    @Override
    public final void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            // Only between entries: parse the next header from the incoming bytes.
            if (this.remainingBytes == 0 && this.chunkOffset == 0) {
                int bytesConsumed = this.headerBuffer.consume(b, off, len);
                // -1 means no complete header yet. The call returns, and later writes resume
                // header parsing because remainingBytes and chunkOffset are still 0.
                if (bytesConsumed == -1) {
                    return;
                }
                off += bytesConsumed;
                len -= bytesConsumed;
                this.currentEntry = this.headerBuffer.buildEntry();
                if (this.currentEntry.isTrailer) {
                    this.remainingBytes = 0;
                    this.chunkSink.writeHeader(this.currentEntry.headerBytes.length,
                            this.currentEntry.headerBytes);
                    // Trailer data starts right after its header, so a 22-byte header puts the
                    // first data byte at sink offset 22.
                    this.chunkOffset = this.currentEntry.headerBytes.length;
                } else {
                    if (this.currentEntry.compressionMethod == 0) {
                        String entryName = this.currentEntry.name;
                        if (!(entryName != null && entryName.endsWith("/"))) {
                            // Stored (uncompressed) file entries are written straight to disk.
                            this.chunkSink.writeFileHeader(this.currentEntry.headerBytes);
                            File file = resolveEntryFile(this.currentEntry.name);
                            // Creates missing parent directories for nested names such as
                            // a/b/c.txt.
                            file.getParentFile().mkdirs();
                            this.remainingBytes = this.currentEntry.size;
                            this.currentStream = new FileOutputStream(file);
                        } else {
                            // Directory entries are only recorded in the sink; nothing is created
                            // on disk for them.
                            this.chunkSink.writeHeader(this.currentEntry.headerBytes.length,
                                    this.currentEntry.headerBytes);
                            this.remainingBytes = this.currentEntry.size;
                        }
                    } else {
                        // Compressed entries are not inflated here; their header and raw data go
                        // to the sink.
                        this.chunkSink.writeHeader(this.currentEntry.headerBytes.length,
                                this.currentEntry.headerBytes);
                        this.remainingBytes = this.currentEntry.size;
                    }
                }
            }
            String entryName = this.currentEntry.name;
            if (!(entryName != null && entryName.endsWith("/"))) {
                int bytesToWrite;
                if (this.currentEntry.isTrailer) {
                    // Trailer bytes are never capped: the whole remaining buffer is sent to the
                    // sink.
                    this.chunkSink
                            .writeData(this.chunkOffset, b, off, len);
                    this.chunkOffset += len;
                    bytesToWrite = len;
                } else {
                    boolean stored = this.currentEntry.compressionMethod == 0;
                    // Caps the copy at the entry's remaining size so the next header's bytes stay
                    // in the buffer for the next loop pass. For example, len 100 with 30 remaining
                    // writes 30 bytes and leaves 70.
                    bytesToWrite = (int) Math.min(len, this.remainingBytes);
                    if (stored) {
                        this.currentStream.write(b, off, bytesToWrite);
                        this.remainingBytes -= bytesToWrite;
                        if (this.remainingBytes == 0) {
                            // Closes the file as soon as the entry ends, before the next header is
                            // parsed.
                            this.currentStream.close();
                        }
                    } else {
                        // Sink offset is header length plus data already written. With a 30-byte
                        // header, size 100 and 40 remaining, the bytes go to offset 30 + 100 - 40
                        // = 90.
                        this.chunkSink
                                .writeData(this.currentEntry.headerBytes.length + this.currentEntry.size - this.remainingBytes, b, off, bytesToWrite);
                        this.remainingBytes -= bytesToWrite;
                    }
                }
                off += bytesToWrite;
                len -= bytesToWrite;
            }
        }
    }
}
