package app.fragments.loader;

import a7.k_2;

import com.elrira.project.ixvatia.fragments.first.OnLoadedCallback;

import z1.q_2;

import z6.l_2;

/**
 * Failure handler for the load. It passes false where the success path passes true.
 */
public final class LoadFailedCallback implements q_2.a_2 {

    public final l_2 onLoaded;

    public LoadFailedCallback(OnLoadedCallback function1) {
        this.onLoaded = function1;
    }

    @Override
    public final void a() {
        l_2 function1 = onLoaded;
        k_2.e("$loaded", function1);
        function1.invoke(Boolean.FALSE);
    }
}
