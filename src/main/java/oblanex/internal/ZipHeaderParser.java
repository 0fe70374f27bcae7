/*
 * Collects bytes across calls until one zip header is whole, then decodes it. The needed length
 * grows as the fixed fields arrive, because the name and extra-field lengths are read from bytes
 * already buffered. Callers repeat consume until it returns a count, then call buildEntry, which
 * clears the buffer for the next header.
 */
package oblanex.internal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Gathers the bytes of the next zip header, which may come in pieces of any size.
 */
public final class ZipHeaderParser {

    private static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;

    private static final int LOCAL_HEADER_SIZE = 30;

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Takes bytes until the header is complete and returns how many it took, or -1 when all len
     * bytes were taken and the header is still incomplete.
     */
    public final int consume(byte[] b, int off, int len) {
        int taken = 0;
        int missing;
        // missing is recomputed on each pass because each write can reveal new length fields. For
        // example, a 38-byte header given 20 bytes takes 4, then 16, and returns -1 with 10 still
        // missing; the next call takes 10, then 8, and returns 18.
        while ((missing = missing()) > 0 && taken < len) {
            int count = Math.min(missing, len - taken);
            this.buffer.write(b, off + taken, count);
            taken += count;
        }
        return missing == 0 ? taken : -1;
    }

    /**
     * The complete header; the parser then starts over for the next one.
     */
    public final ZipEntryHeader buildEntry() {
        byte[] header = this.buffer.toByteArray();
        this.buffer.reset();
        if (readInt(header, 0, 4) != LOCAL_HEADER_SIGNATURE) {
            return new ZipEntryHeader(header, true, null, 0, 0);
        }
        String name = new String(header, LOCAL_HEADER_SIZE, readInt(header, 26, 2), StandardCharsets.UTF_8);
        // readInt returns an int, so the mask turns a size with its top bit set back into a
        // positive long.
        return new ZipEntryHeader(header, false, name, readInt(header, 8, 2), readInt(header, 18, 4) & 0xffffffffL);
    }

    /**
     * A local header is 30 bytes plus its name and extra field; any other signature starts the
     * trailer, whose header is the signature alone.
     */
    private int missing() {
        byte[] header = this.buffer.toByteArray();
        if (header.length < 4) {
            return 4 - header.length;
        }
        if (readInt(header, 0, 4) != LOCAL_HEADER_SIGNATURE) {
            return 0;
        }
        if (header.length < LOCAL_HEADER_SIZE) {
            return LOCAL_HEADER_SIZE - header.length;
        }
        return LOCAL_HEADER_SIZE + readInt(header, 26, 2) + readInt(header, 28, 2) - header.length;
    }

    /**
     * Little-endian value of count (2 or 4) bytes at offset.
     */
    private static int readInt(byte[] bytes, int offset, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            // Walking from the last byte down puts the first byte lowest, so bytes 1A 00 read as
            // 26.
            value = (value << 8) | (bytes[offset + i] & 0xff);
        }
        return value;
    }
}
