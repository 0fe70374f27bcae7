/*
 * Binds one file row to the adapter's callback. Each row gets its own listener holding its
 * ExtFile, and a click passes that file to the adapter's FileClickCallback, which here is a
 * DownloadCallback.
 */
package app.content.ui;

import runtime.Intrinsics;

import android.view.View;

import com.elrira.project.ixvatia.logic.models.ExtFile;

public final class FileDownloadClickListener implements View.OnClickListener {
    public final FilesAdapter adapter;
    public final ExtFile file;

    public FileDownloadClickListener(final FilesAdapter adapter, final ExtFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(final View view) {
        final FilesAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter("this$0", adapter);
        final ExtFile element = this.file;
        Intrinsics.checkNotNullParameter("$file", element);
        adapter.callback.onFileClick(element);
    }
}
