/*
 * Immutable record of one parsed zip header as ZipHeaderParser builds it; a trailer carries only
 * its bytes, a null name and zeros.
 */
package oblanex.internal;

/**
 * One header of a zip stream: an entry's local header, or the start of the central directory
 * (isTrailer), after which no entries follow.
 */
public final class ZipEntryHeader {

    /**
     * Raw bytes as read, including the name and extra field.
     */
    public final byte[] headerBytes;

    public final boolean isTrailer;

    public final String name;

    public final int compressionMethod;

    /**
     * Bytes of entry data that follow the header in the stream (the compressed size).
     */
    public final long size;

    public ZipEntryHeader(byte[] headerBytes, boolean isTrailer, String name, int compressionMethod, long size) {
        this.headerBytes = headerBytes;
        this.isTrailer = isTrailer;
        this.name = name;
        this.compressionMethod = compressionMethod;
        this.size = size;
    }
}
