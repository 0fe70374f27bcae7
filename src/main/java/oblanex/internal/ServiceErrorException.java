/*
 * Unchecked exception carrying the service's numeric error code, which also goes into the message,
 * so callers can branch on errorCode without parsing text.
 */
package oblanex.internal;

/**
 * An error the asset-module service answered a request with.
 */
public final class ServiceErrorException extends RuntimeException {

    public final int errorCode;

    public ServiceErrorException(int errorCode) {
        super("The asset-module service answered with error " + errorCode);
        this.errorCode = errorCode;
    }
}
