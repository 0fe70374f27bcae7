/*
 * Unchecked exception for asset pack failures that can carry the id of the session it concerns.
 * The constructors without a session id store -1 to mean that no session is attached.
 */
package oblanex.internal;

public final class AssetPackException extends RuntimeException {
    public final int sessionId;

    public AssetPackException(String message) {
        super(message);
        this.sessionId = -1;
    }

    public AssetPackException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }

    public AssetPackException(String message, Exception cause) {
        super(message, cause);
        this.sessionId = -1;
    }

    public AssetPackException(String message, Exception cause, int sessionId) {
        super(message, cause);
        this.sessionId = sessionId;
    }
}
