package app.fragments.loader;

import a7.k_2;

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

import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.mc.pedition.bed.wars.R;

import z1.q_2;

/**
 * Failure handler that shows the loading error in a Snackbar, attached to a parent found from the
 * given view.
 */
public final class ErrorSnackbarRunnable implements q_2.a_2 {

    public final View view;

    public final Context context;

    public ErrorSnackbarRunnable(ConstraintLayout constraintLayout, Context context) {
        this.view = constraintLayout;
        this.context = context;
    }

    @Override
    public final void a() {
        View view = this.view;
        Context context = this.context;
        k_2.e("$view", view);
        k_2.e("$context", context);
        String string = context.getString(R.string.error_loading);
        // Parent for the Snackbar: a CoordinatorLayout, else the content FrameLayout,
        // else the outermost other FrameLayout
        ViewGroup view2 = null;
        // Walks up the ancestors. It stops at the first CoordinatorLayout or the content frame.
        // Any other FrameLayout is kept while the walk continues, so the outermost one wins.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                view2 = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    view2 = (ViewGroup) view;
                    break;
                }
                view2 = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
            if (view == null)
            {break;}
        }
        if (view2 != null) {
            // Inflation uses the parent's context, so that context's theme picks the layout below.
            Context context2 = view2.getContext();
            LayoutInflater from = LayoutInflater.from(context2);
            int[] styleAttrs = com.google.android.material.snackbar.Snackbar.B;
            TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(styleAttrs);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // If either styled attribute is missing (-1), the design layout is used. Only with
            // both present is the mtrl layout used.
            SnackbarContentLayout inflate = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, view2, false);
            Snackbar snackbar = new Snackbar(context2, view2, inflate, inflate);
            SnackbarContentLayout childAt = (SnackbarContentLayout) snackbar.i.getChildAt(0);
            TextView messageView = childAt.getMessageView();
            messageView.setText(string);
            snackbar.k = -1;
            int duration = snackbar.g();
            BaseTransientBottomBar$c managerCallback = snackbar.t;
            SnackbarManager manager = SnackbarManager.b();
            // Show the Snackbar through the manager
            synchronized (manager.a) {
                // If this Snackbar is already current, its record takes the new duration. Its
                // pending handler messages are dropped before the record is passed on again.
                if (manager.c(managerCallback)) {
                    SnackbarManager.SnackbarRecord current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.f(manager.c);
                } else {
                    SnackbarManager.SnackbarRecord next = manager.d;
                    boolean isNext = false;
                    // An existing next record for the same callback is reused rather than
                    // replaced.
                    if (next != null && managerCallback != null && next.a.get() == managerCallback) {
                        isNext = true;
                    }
                    if (isNext) {
                        manager.d.b = duration;
                    } else {
                        manager.d = new SnackbarManager.SnackbarRecord(duration, managerCallback);
                    }
                    SnackbarManager.SnackbarRecord current = manager.c;
                    // With no current record, or when the check on it fails, next becomes current
                    // and next is cleared. A callback that is already gone leaves nothing current.
                    if (current == null || !manager.a(current, 4)) {
                        manager.c = null;
                        if (manager.d != null) {
                            SnackbarManager.SnackbarRecord shown = manager.d;
                            manager.c = shown;
                            manager.d = null;
                            SnackbarManager.Callback callback = shown.a.get();
                            if (callback == null) {
                                manager.c = null;
                            } else {
                                callback.a();
                            }
                        }
                    }
                }
            }
        } else {
            // Thrown when neither the view nor any ancestor is a CoordinatorLayout or FrameLayout.
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view" +
                            ".");
        }
    }
}
