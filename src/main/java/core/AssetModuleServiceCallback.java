/*
 * A sink for the four kinds of answer the service sends: an error bundle, a keep-alive, a chunk's
 * file descriptor and the list of session states.
 */
package core;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * What the asset-module service calls back with the answer to a request.
 */
public abstract class AssetModuleServiceCallback {

    public abstract void onError(Bundle error);

    public abstract void onKeepAlive(Bundle result, Bundle extras);

    public abstract void onGetChunkFileDescriptor(Bundle result, Bundle extras);

    public abstract void onGetSessionStates(ArrayList sessionStates);
}
