/*
 * Handles a successful content download. The JSON array is mapped to Content objects and kept in
 * ContentHolder, and the saved best ids are read from private SharedPreferences. Each item's best
 * flag is set from those ids before onLoaded receives true. LoadFailedCallback is the counterpart
 * that reports false.
 */
package app.fragments.loader;

import runtime.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrira.project.ixvatia.fragments.first.OnLoadedCallback;
import com.elrira.project.ixvatia.logic.models.Content;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

import storage.ContentHolder;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.functions.Function1;

public final class ContentLoadCallback implements Response.Listener<JSONArray> {

    public final ContentViewModel viewModel;

    public final Context context;

    public final Function1 onLoaded;

    public ContentLoadCallback(ContentViewModel contentViewModel, Context context,
                               OnLoadedCallback onLoaded) {
        this.viewModel = contentViewModel;
        this.context = context;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onResponse(JSONArray response) {
        ContentViewModel contentViewModel = viewModel;
        Context context = this.context;
        Function1 loaded = onLoaded;
        Intrinsics.checkNotNullParameter("this$0", contentViewModel);
        Intrinsics.checkNotNullParameter("$context", context);
        Intrinsics.checkNotNullParameter("$loaded", loaded);
        // ContentListTypeToken supplies the generic list type, which a plain class literal loses
        // to erasure.
        Object contents = new Gson().fromJson(response.toString(),
                TypeToken.get(new ContentListTypeToken().getType()));
        Intrinsics.checkNotNullExpressionValue("Gson().fromJson(jsonArra\u2026toString(), responseType)", contents);
        // Any earlier list in the static holder is replaced, not merged.
        ContentHolder.contents = (List) contents;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ixvatia", 0);
        String string = sharedPreferences.getString("ixvatia_best", null);
        Set bestIds;
        // A missing or empty "ixvatia_best" entry gives an empty set, so no item starts as best.
        if (string == null || string.length() == 0) {
            bestIds = new LinkedHashSet();
        } else {
            // The stored text is a JSON array of ids, so [3,7] gives a set holding 3 and 7.
            Object fromJson = new Gson().fromJson(string, TypeToken.get(new BestIdsTypeToken().getType()));
            Intrinsics.checkNotNullExpressionValue("{\n            Gson().fro\u2026?>?>() {}.type)\n        }", fromJson);
            bestIds = (Set) fromJson;
        }
        ContentHolder.bestIds = bestIds;
        for (Content content : ContentHolder.contents) {
            // The flag comes from set membership: with ids {3,7}, an item with id 7 gets true and
            // one with id 5 gets false.
            content.setBest(ContentHolder.bestIds.contains(content.getId()));
        }
        // The callback runs only after both static holder fields are filled, so the receiver can
        // read ContentHolder at once.
        loaded.invoke(Boolean.TRUE);
    }
}
