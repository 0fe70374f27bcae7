/*
 * Volley error listener that shows a short Snackbar with the error_loading text. It climbs from
 * the given view through its parents to pick a container for the Snackbar, and throws
 * IllegalArgumentException if none is found.
 */
package app.fragments.loader;

import runtime.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.mc.pedition.bed.wars.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorSnackbarRunnable implements Response.ErrorListener {

    public final View view;

    public final Context context;

    public ErrorSnackbarRunnable(ConstraintLayout view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        View view = this.view;
        Context context = this.context;
        Intrinsics.checkNotNullParameter("$view", view);
        Intrinsics.checkNotNullParameter("$context", context);
        String message = context.getString(R.string.error_loading);
        // Parent for the Snackbar: a CoordinatorLayout, else the content FrameLayout,
        // else the outermost other FrameLayout
        ViewGroup snackbarParent = null;
        // A view inside FrameLayout A, itself inside the content frame, stops at the content
        // frame. A CoordinatorLayout met first stops the walk before either.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                snackbarParent = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    snackbarParent = (ViewGroup) view;
                    break;
                }
                // A plain FrameLayout is only a fallback, and the walk keeps climbing in case a
                // CoordinatorLayout or the content frame lies higher.
                snackbarParent = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            // A parent that is not a View, such as the root's view root, ends the walk.
            view = parent instanceof View ? (View) parent : null;
            if (view == null)
            {break;}
        }
        if (snackbarParent != null) {
            // Show the Snackbar through the manager
            Snackbar.make(snackbarParent, message, Snackbar.LENGTH_SHORT).show();
        } else {
            // This is reached only when no CoordinatorLayout or FrameLayout lies between the view
            // and its topmost ancestor.
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view" +
                            ".");
        }
    }
}
