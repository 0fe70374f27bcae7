package oblanex.internal;

/**
 * Unchecked failure tied to a session; sessionId is -1 when the constructor is given no session.
 */
public final class AssetPackException extends RuntimeException {
    public final int sessionId;

    public AssetPackException(String str) {
        super(str);
        this.sessionId = -1;
    }

    public AssetPackException(String str, int i) {
        super(str);
        this.sessionId = i;
    }

    public AssetPackException(String str, Exception exc) {
        super(str, exc);
        this.sessionId = -1;
    }

    public AssetPackException(String str, Exception exc, int i) {
        super(str, exc);
        this.sessionId = i;
    }
}
