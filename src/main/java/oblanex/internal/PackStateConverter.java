/*
 * Divides transferred bytes by total bytes to get a fraction, shared through one instance.
 */
package oblanex.internal;

/**
 * Turns the byte counts the service reports for a pack into its transfer progress.
 */
public final class PackStateConverter {

    public static final PackStateConverter INSTANCE = new PackStateConverter();

    /**
     * The share of totalBytes transferred, from 0 to 1; 0 when the total is not known.
     */
    public final double transferProgress(long bytesTransferred, long totalBytes) {
        // For 250 of 1000 bytes the result is 0.25; a total of 0 or less gives 0 instead of
        // dividing by it.
        return totalBytes <= 0 ? 0 : (double) bytesTransferred / totalBytes;
    }
}
