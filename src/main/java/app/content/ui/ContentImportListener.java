/*
 * Handles the files toggle and the import click on the content button. Action 0 only shows or
 * hides the file list. Any other action, set to 1 by ContentButtonListener, hands the downloaded
 * file at the view model's filePath to another app through a VIEW intent while ImportCoroutine
 * runs in the fragment's lifecycle scope. A failure on either path ends with an error toast and a
 * return to the previous screen.
 */
package app.content.ui;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import runtime.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.fragments.content.ContentFragment;


public final class ContentImportListener implements View.OnClickListener {
    public final int action;
    public final ContentFragment fragment;

    public ContentImportListener(final ContentFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action == 0 ? 0 : 1) {
            case 0: {
                Intrinsics.checkNotNullParameter("this$0", this.fragment);
                this.fragment.toggleFiles();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter("this$0", this.fragment);
                this.fragment.getBinding().contentAction.setEnabled(false);
                this.fragment.getBinding().contentAction.setText(((String[]) this.fragment.installPipeline.getValue())[3]);
                // An empty filePath means no download path was recorded, so both the coroutine and
                // the intent are skipped and the error path below runs.
                if (!(this.fragment.getViewModel().filePath.length() == 0)) {
                    // The coroutine is launched before the intent, so it has already started even
                    // when no app accepts the intent and the error path runs.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportCoroutine(this.fragment, null));
                    try {
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("file/*");
                        // The URI carries the raw file path after the import query key, without
                        // encoding.
                        intent.setData(Uri.parse("minecraft://?import=" + this.fragment.getViewModel().filePath));
                        this.fragment.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException ex) {
                        // no app takes the import, fall through to the error
                    }
                }
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.home_fragment_error), Toast.LENGTH_LONG).show();
                this.fragment.requireActivity().onBackPressed();
                return;
            }
        }
    }
}
