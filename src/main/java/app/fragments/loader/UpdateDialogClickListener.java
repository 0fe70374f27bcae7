package app.fragments.loader;

import a7.k_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elrira.project.ixvatia.logic.models.CheckState;

/**
 * Opens the CheckState URL with a browsable view intent when the dialog button is pressed.
 * AppRatingHandler builds this listener only after finding the URL non-empty.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final CheckState result;

    public final Context context;

    public UpdateDialogClickListener(CheckState checkState, Context context) {
        this.result = checkState;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CheckState checkState = result;
        Context context = this.context;
        k_2.e("$result", checkState);
        k_2.e("$context", context);
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(checkState.getUrl()));
        Object obj = z.a_2.a;
        z.a_2.a_3.b(context, intent, null);
    }
}
