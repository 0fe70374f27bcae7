package app.fragments.loader;

import runtime.Intrinsics;

import com.elrira.project.ixvatia.fragments.first.OnLoadedCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * Failure handler for the load. It passes false where the success path passes true.
 */
public final class LoadFailedCallback implements Response.ErrorListener {

    public final Function1 onLoaded;

    public LoadFailedCallback(OnLoadedCallback function1) {
        this.onLoaded = function1;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Function1 function1 = onLoaded;
        Intrinsics.checkNotNullParameter("$loaded", function1);
        function1.invoke(Boolean.FALSE);
    }
}
