/*
 * ErrorStateTask variant that also stores a status and a total byte count; call is final in the
 * parent, so it still only sets status 5.
 */
package oblanex.internal;

public final class SizedErrorStateTask extends ErrorStateTask {

    public final int status;
    public final long totalBytes;

    public SizedErrorStateTask(int packId, int status, long totalBytes, Object packStore) {
        super(packId, packStore);
        this.status = status;
        this.totalBytes = totalBytes;
    }
}
