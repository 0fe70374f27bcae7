package app.fragments.loader;

import a7.k_2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.t_2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.fragments.rateus.RateUsFragment;
import com.elrira.project.ixvatia.logic.models.CheckState;

import l5.l_2;

import org.json.JSONObject;

import z1.q_2;

/**
 * The two fields are untyped and mean different things per method. For a() they are a callback and
 * a Context; for launchReviewFlow they are a review manager and a RateUsFragment. A wrong pairing
 * fails with ClassCastException.
 */
public final class AppRatingHandler implements q_2.b_2 {

    public final Object onSuccess;

    public final Object context;

    public AppRatingHandler(Object obj, Object obj2) {
        this.onSuccess = obj;
        this.context = obj2;
    }

    @Override
    public final void a(Object obj) {
        z6.a_2 onSuccessCallback = (z6.a_2) onSuccess;
        Context context = (Context) this.context;
        JSONObject jSONObject = (JSONObject) obj;
        k_2.e("$onSuccess", onSuccessCallback);
        k_2.e("$context", context);
        Object fromJson = new m5.h_2().b(jSONObject.toString(), new t5.a_2<>(CheckState.class));
        // primitive target types are boxed before the cast
        Class<?> type = CheckState.class;
        // CheckState is a class, so no branch applies and the cast only checks the parsed value.
        if (type == int.class) {
            type = Integer.class;
        } else if (type == float.class) {
            type = Float.class;
        } else if (type == byte.class) {
            type = Byte.class;
        } else if (type == double.class) {
            type = Double.class;
        } else if (type == long.class) {
            type = Long.class;
        } else if (type == char.class) {
            type = Character.class;
        } else if (type == boolean.class) {
            type = Boolean.class;
        } else if (type == short.class) {
            type = Short.class;
        } else if (type == void.class) {
            type = Void.class;
        }
        Object result = type.cast(fromJson);
        k_2.d("Gson().fromJson(response…, CheckState::class.java)", result);
        CheckState checkState = (CheckState) result;
        // The update dialog appears only when status is false and the URL is non-empty. A false
        // status without a URL still runs onSuccess.
        if (!checkState.getStatus()) {
            String url = checkState.getUrl();
            if (url != null && url.length() != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String title = context.getString(R.string.update_app);
                AlertController.AlertParams params = builder.a;
                params.d = title;
                String okText = context.getString(R.string.ok_load);
                UpdateDialogClickListener listener = new UpdateDialogClickListener(checkState,
                        context);
                params.f = okText;
                params.g = listener;
                builder.a().show();
                // Returning here keeps onSuccess from running while the update prompt is shown.
                return;
            }
        }
        onSuccessCallback.invoke();
    }

    public final void launchReviewFlow(l_2 task) {
        j5.d reviewManager = (j5.d) onSuccess;
        Fragment fragment = (RateUsFragment) context;
        int errorCode = RateUsFragment.initMarker;
        k_2.e("$reviewManager", reviewManager);
        k_2.e("this$0", fragment);
        k_2.e("task", task);
        // If the task succeeded, the review flow starts and navigation moves to the content
        // screen. On failure it tries the store app, then the web page. If neither opens, nothing
        // happens and the fragment stays.
        if (task.e()) {
            Activity activity = fragment.M();
            j5.a_2 reviewInfo = (j5.a_2) task.d();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent",
                    reviewInfo.a());
            t_2 receiver = new t_2(3);
            intent.putExtra("result_receiver", new j5.c_2(reviewManager.b, receiver));
            activity.startActivity(intent);
            a0.b_2.v(fragment).h(R.id.action_rateUsFragment_to_contentFragment);
        } else {
            try {
                Uri parse =
                        Uri.parse("market://details?id=" + fragment.M().getPackageName());
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                fragment.S(intent2);
            } catch (ActivityNotFoundException e) {
                // This is the web fallback for when no app handles the market scheme.
                try {
                    Uri parse2 = Uri.parse("https://play.google" +
                            ".com/store/apps/details?id=" + fragment.M().getPackageName());
                    Intent intent3 = new Intent("android.intent.action.VIEW", parse2);
                    fragment.S(intent3);
                } catch (ActivityNotFoundException e2) {
                    // ok
                }
            }
        }
    }
}
