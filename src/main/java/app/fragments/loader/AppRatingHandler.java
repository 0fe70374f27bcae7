/*
 * Serves two callbacks from one class by casting its two fields differently in each method.
 * onResponse reads an update check from the JSON. It then either shows an update dialog, whose
 * button is handled by UpdateDialogClickListener, or runs the success callback. launchReviewFlow
 * handles the result of a review-request task. On success it launches the review flow and moves to
 * the content screen; on failure it opens the app's store listing instead.
 */
package app.fragments.loader;

import runtime.Intrinsics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.gson.Gson;
import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.fragments.rateus.RateUsFragment;
import com.elrira.project.ixvatia.logic.models.CheckState;

import helpers.NavigationHelper;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * The two untyped fields mean different things per method. For onResponse they are a callback and
 * a Context; for launchReviewFlow they are a review manager and a RateUsFragment. A wrong pairing
 * fails with ClassCastException.
 */
public final class AppRatingHandler implements Response.Listener<JSONObject> {

    public final Object onSuccess;

    public final Object context;

    public AppRatingHandler(Object onSuccess, Object context) {
        this.onSuccess = onSuccess;
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Function0 onSuccessCallback = (Function0) onSuccess;
        Context context = (Context) this.context;
        Intrinsics.checkNotNullParameter("$onSuccess", onSuccessCallback);
        Intrinsics.checkNotNullParameter("$context", context);
        // The response is turned back into text and mapped by Gson onto CheckState. The dialog is
        // shown only when status is false and the url is non-empty: status false with url "" falls
        // through to the callback.
        CheckState checkState = new Gson().fromJson(response.toString(), CheckState.class);
        if (!checkState.getStatus()) {
            String url = checkState.getUrl();
            if (url != null && url.length() != 0) {
                // The dialog gets only a positive button, so it offers no choice to skip the
                // update.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String title = context.getString(R.string.update_app);
                builder.setTitle(title);
                String okText = context.getString(R.string.ok_load);
                UpdateDialogClickListener listener = new UpdateDialogClickListener(checkState,
                        context);
                builder.setPositiveButton(okText, listener);
                builder.create().show();
                // Returning here means onSuccessCallback does not run while an update is required.
                return;
            }
        }
        onSuccessCallback.invoke();
    }

    public final void launchReviewFlow(Task task) {
        ReviewManager reviewManager = (ReviewManager) onSuccess;
        Fragment fragment = (RateUsFragment) context;
        Intrinsics.checkNotNullParameter("$reviewManager", reviewManager);
        Intrinsics.checkNotNullParameter("this$0", fragment);
        Intrinsics.checkNotNullParameter("task", task);
        // Only a successful task carries a ReviewInfo, because getResult on a failed task throws,
        // so the failure branch never reads it.
        if (task.isSuccessful()) {
            Activity activity = fragment.requireActivity();
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(activity, reviewInfo);
            // Navigation follows the launchReviewFlow call at once and does not wait for the
            // review to finish.
            NavigationHelper.controllerFor(fragment).navigate(R.id.action_rateUsFragment_to_contentFragment);
        } else {
            // The market URI is tried first. If no activity handles it, the web listing is opened
            // instead. If that also has no handler, nothing happens and no navigation occurs.
            try {
                Uri marketUri =
                        Uri.parse("market://details?id=" + fragment.requireActivity().getPackageName());
                Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                fragment.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    Uri webUri = Uri.parse("https://play.google" +
                            ".com/store/apps/details?id=" + fragment.requireActivity().getPackageName());
                    Intent webIntent = new Intent("android.intent.action.VIEW", webUri);
                    fragment.startActivity(webIntent);
                } catch (ActivityNotFoundException e2) {
                    // ok
                }
            }
        }
    }
}
