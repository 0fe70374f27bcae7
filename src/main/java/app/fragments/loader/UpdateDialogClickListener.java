/*
 * Click listener for the update dialog built in AppRatingHandler. A click opens the CheckState url
 * through a browsable VIEW intent.
 */
package app.fragments.loader;

import runtime.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.elrira.project.ixvatia.logic.models.CheckState;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final CheckState result;

    public final Context context;

    public UpdateDialogClickListener(CheckState checkState, Context context) {
        this.result = checkState;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckState checkState = result;
        Context context = this.context;
        Intrinsics.checkNotNullParameter("$result", checkState);
        Intrinsics.checkNotNullParameter("$context", context);
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setAction("android.intent.action.VIEW");
        // AppRatingHandler creates this listener only after checking the url is non-null and
        // non-empty.
        intent.setData(Uri.parse(checkState.getUrl()));
        ContextCompat.startActivity(context, intent, null);
    }
}
