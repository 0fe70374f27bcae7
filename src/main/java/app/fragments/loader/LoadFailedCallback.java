/*
 * Volley error listener that ignores the error details and reports failure by calling onLoaded
 * with false, the counterpart of ContentLoadCallback's true.
 */
package app.fragments.loader;

import runtime.Intrinsics;

import com.elrira.project.ixvatia.fragments.first.OnLoadedCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

public final class LoadFailedCallback implements Response.ErrorListener {

    public final Function1 onLoaded;

    public LoadFailedCallback(OnLoadedCallback onLoaded) {
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Function1 loaded = onLoaded;
        Intrinsics.checkNotNullParameter("$loaded", loaded);
        // The VolleyError itself is not passed on.
        loaded.invoke(Boolean.FALSE);
    }
}
