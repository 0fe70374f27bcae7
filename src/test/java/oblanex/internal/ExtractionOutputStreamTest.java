/*
 * Feeds a zip archive, cut into uneven pieces, through ExtractionOutputStream and checks how it
 * splits the stream. Stored non-directory entries are written out as files under the output
 * folder. Every other byte goes to a ChunkSink as numbered chunk files. Putting the chunks back
 * together with the extracted data must reproduce the exact archive, and an entry name that
 * escapes the output folder must be refused with an IOException.
 */
package oblanex.internal;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.zip.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtractionOutputStreamTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sets size, compressed size and CRC before putNextEntry, so the local header carries them
     * instead of a trailing data descriptor. ZipOutputStream requires all three for STORED entries
     * and checks them against the written bytes on closeEntry.
     */
    static void put(ZipOutputStream zip, String name, byte[] data, boolean stored) throws IOException {
        ZipEntry e = new ZipEntry(name);
        CRC32 crc = new CRC32();
        crc.update(data);
        // Raw deflate (nowrap) at the default level produces the bytes ZipOutputStream writes for
        // a DEFLATED entry, so its output length is the right compressed size. The 4096-byte
        // buffer holds the small test inputs.
        Deflater d = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        d.setInput(data);
        d.finish();
        int csize = d.deflate(new byte[4096]);
        e.setMethod(stored ? ZipEntry.STORED : ZipEntry.DEFLATED);
        e.setSize(data.length);
        e.setCompressedSize(stored ? data.length : csize);
        e.setCrc(crc.getValue());
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    static void writeInPieces(OutputStream out, byte[] bytes) throws IOException {
        // Piece sizes cycle 1, 2, ... 7, 1, 2, ..., so pieces start at offsets 0, 1, 3, 6, 10, 15,
        // 21, 28, 29 and splits fall inside headers and data alike. The last piece is cut down to
        // whatever bytes are left.
        for (int off = 0, n = 1; off < bytes.length; off += n, n = n % 7 + 1) {
            out.write(bytes, off, Math.min(n, bytes.length - off));
        }
    }

    @Test
    public void splitsStoredFilesFromChunks() throws IOException {
        byte[] text = "stored text".getBytes();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            put(zip, "a/b.txt", text, true);
            put(zip, "d/", new byte[0], true);
            put(zip, "c.txt", "compressed compressed compressed".getBytes(), false);
        }
        File out = tmp.newFolder("out"), chunks = tmp.newFolder("chunks");
        ChunkSink sink = new ChunkSink(chunks);
        writeInPieces(new ExtractionOutputStream(out, sink), zipped.toByteArray());

        assertArrayEquals(text, Files.readAllBytes(new File(out, "a/b.txt").toPath()));
        // A directory entry is not created on disk; its bytes stay in the chunks.
        assertFalse(new File(out, "d").exists());
        assertEquals(4, sink.chunkCount);
        // file header, file data (extracted), directory, compressed entry, trailer: the zip again
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        // The extracted text goes straight after chunk 0, the only place where it was taken out of
        // the stream.
        for (int i = 0; i < 4; i++) {
            joined.write(Files.readAllBytes(new File(chunks, "" + i).toPath()));
            if (i == 0) joined.write(text);
        }
        assertArrayEquals(zipped.toByteArray(), joined.toByteArray());
    }

    @Test
    public void refusesNameOutsideOutputDir() throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            // The name climbs out of the output folder, so the first write must throw.
            put(zip, "../evil", new byte[1], true);
        }
        File out = tmp.newFolder("out");
        try {
            new ExtractionOutputStream(out, new ChunkSink(tmp.newFolder("chunks"))).write(zipped.toByteArray());
            fail();
        } catch (IOException expected) {
            // Checks the parent of out, where the escaping name would have landed.
            assertFalse(new File(tmp.getRoot(), "evil").exists());
        }
    }
}
