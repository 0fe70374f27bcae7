package app.fragments.loader;

import a7.k_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrira.project.ixvatia.fragments.first.OnLoadedCallback;
import com.elrira.project.ixvatia.logic.models.Content;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

import storage.ContentStore;

import z1.q_2;

import z6.l_2;

/**
 * Success handler for the content request. It stores the parsed list and the saved best ids, marks
 * each item, then reports true to the loaded callback.
 */
public final class ContentLoadCallback implements q_2.b_2 {

    public final ContentViewModel viewModel;

    public final Context context;

    public final l_2 onLoaded;

    public ContentLoadCallback(ContentViewModel contentViewModel, Context context,
                               OnLoadedCallback function1) {
        this.viewModel = contentViewModel;
        this.context = context;
        this.onLoaded = function1;
    }

    @Override
    public final void a(Object obj) {
        JSONArray jSONArray = (JSONArray) obj;
        ContentViewModel contentViewModel = viewModel;
        Context context = this.context;
        l_2 function1 = onLoaded;
        k_2.e("this$0", contentViewModel);
        k_2.e("$context", context);
        k_2.e("$loaded", function1);
        Object contents = new m5.h_2().b(jSONArray.toString(),
                new t5.a_2<>(new ContentListTypeToken().b));
        k_2.d("Gson().fromJson(jsonArra\u2026toString(), responseType)", contents);
        // This replaces the shared list, so every later reader of ContentStore sees this response.
        ContentStore.contents = (List) contents;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ixvatia", 0);
        String string = sharedPreferences.getString("ixvatia_best", null);
        Set bestIds;
        // A missing or empty "ixvatia_best" entry gives an empty set, so no item starts as best.
        if (string == null || string.length() == 0) {
            bestIds = new LinkedHashSet();
        } else {
            Object fromJson = new m5.h_2().b(string, new t5.a_2<>(new BestIdsTypeToken().b));
            k_2.d("{\n            Gson().fro\u2026?>?>() {}.type)\n        }", fromJson);
            bestIds = (Set) fromJson;
        }
        ContentStore.bestIds = bestIds;
        // This runs only after both stores are set. An item is best exactly when its id is in the
        // saved set.
        for (Content content : ContentStore.contents) {
            content.setBest(ContentStore.bestIds.contains(content.getId()));
        }
        function1.invoke(Boolean.TRUE);
    }
}
