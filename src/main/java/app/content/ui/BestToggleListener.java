/*
 * Toggles whether one content item is marked best when its button is clicked. The item's flag, the
 * shared ContentHolder.bestIds set and the saved preferences are kept in step. The flag is flipped
 * first, the set is updated from the new value, and then the whole set is stored and the icon
 * recoloured.
 */
package app.content.ui;

import com.google.gson.Gson;

import runtime.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;
import com.elrira.project.ixvatia.logic.models.Content;

import storage.ContentHolder;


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
        // Flip first, because both branches below read the new value: a false-to-true click adds
        // the id, and a true-to-false click removes it.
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
        edit.putString("ixvatia_best", new Gson().toJson(ContentHolder.bestIds));
        edit.apply();
        final ImageView imageView;
        final int color;
        // Pink marks a best item and the transparent tint hides the mark. Both colors are read
        // from values held by the fragment.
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
