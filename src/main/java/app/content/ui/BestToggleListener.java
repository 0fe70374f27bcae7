package app.content.ui;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import runtime.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;
import com.elrira.project.ixvatia.logic.models.Content;

import storage.ContentHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Set;


/**
 * Toggles the favourite flag of one item, saves the whole set of best ids, and recolors the icon.
 */
public final class BestToggleListener implements View.OnClickListener {
    public final ContentFragment fragment;
    public final Content content;

    public BestToggleListener(final ContentFragment fragment, final Content content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void onClick(final View view) {
        final ContentFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter("this$0", fragment);
        final Content content = this.content;
        Intrinsics.checkNotNullParameter("$content", content);
        fragment.getViewModel();
        final Context context = fragment.requireContext();
        // The in-memory set changes first, so the JSON written below already includes this click.
        content.setBest(!content.getBest());
        if (content.getBest()) {
            ContentHolder.bestIds.add(content.getId());
        }
        else {
            ContentHolder.bestIds.remove(content.getId());
        }
        // The full set is rewritten on every toggle under "ixvatia_best" in the "ixvatia" preferences.
        // apply writes asynchronously.
        final SharedPreferences.Editor edit = context.getSharedPreferences("ixvatia", 0).edit();
        final Gson format = new Gson();
        final Set<Integer> bestIds = ContentHolder.bestIds;
        String json;
        // A null set is written through n_2.a. Otherwise the set is serialized using its runtime
        // class.
        if (bestIds == null) {
            final JsonNull instance = JsonNull.INSTANCE;
            final StringWriter out = new StringWriter();
            try {
                // keeps the IOException handler legal for javac
                if (false) {
                    throw (IOException) null;
                }
                format.toJson(instance, format.newJsonWriter(out));
            }
            catch (IOException ex) {
                // An IOException while writing is rethrown unchecked as m_2.
                throw new JsonIOException(ex);
            }
            json = out.toString();
        }
        else {
            final Class<?> type = bestIds.getClass();
            final StringWriter out = new StringWriter();
            try {
                // keeps the IOException handler legal for javac
                if (false) {
                    throw (IOException) null;
                }
                format.toJson(bestIds, type, format.newJsonWriter(out));
            }
            catch (IOException ex) {
                throw new JsonIOException(ex);
            }
            json = out.toString();
        }
        edit.putString("ixvatia_best", json);
        edit.apply();
        final ImageView imageView;
        final int color;
        // A pink tint marks a favourite; a transparent tint shows it as unset.
        if (content.getBest()) {
            imageView = fragment.getBinding().addToBest;
            color = ((Number) fragment.pinkColor.getValue()).intValue();
        }
        else {
            imageView = fragment.getBinding().addToBest;
            color = ((Number) fragment.transparentColor.getValue()).intValue();
        }
        imageView.setImageTintList(ColorStateList.valueOf(color));
    }
}
