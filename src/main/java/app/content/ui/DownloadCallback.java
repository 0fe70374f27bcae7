/*
 * Starts a download when a file row is picked. It hides the file list, disables the content
 * button, resets the view model's cancel flag and progress, and picks a target folder by API
 * level. It then records the final path in viewModel.filePath for the later import.
 * DownloadCoroutine does the copy itself. Its finishing callback and the button's next listener
 * then move the fragment's button from the download step to the import step.
 */
package app.content.ui;

import app.io.files.FileTreeWalk;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.AbstractIterator;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import runtime.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import callbacks.FileClickCallback;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;
import com.elrira.project.ixvatia.logic.models.ExtFile;



import java.io.File;
import java.io.IOException;
import java.net.URL;

public final class DownloadCallback implements FileClickCallback {
    public final ContentFragment fragment;

    public DownloadCallback(final ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileClick(final ExtFile extFile) {
        try {
            final ContentFragment fragment = this.fragment;
            fragment.toggleFiles();
            fragment.getBinding().contentAction.setEnabled(false);
            fragment.getBinding().contentAction.setText(((String[]) fragment.installPipeline.getValue())[0]);
            final ContentViewModel viewModel = fragment.getViewModel();
            final Context context = fragment.requireContext();
            // These are reset before launch because DownloadCoroutine checks cancelled on every
            // chunk. A flag left over from an earlier cancel would stop the new download at once.
            viewModel.cancelled = false;
            viewModel.progress.postValue(0);
            // A malformed URL throws here, before any folder work, and leaves onFileClick through
            // sneakyThrow.
            final URL url = new URL(extFile.getUrl());
            String path;
            // Below API 30 the file goes to the app's own Downloads folder; checkNotNull fails if
            // that folder is null.
            if (Build.VERSION.SDK_INT < 30) {
                final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                Intrinsics.checkNotNull(externalFilesDir);
                path = externalFilesDir.getPath();
                Intrinsics.checkNotNullExpressionValue("context.getExternalFiles\u2026RECTORY_DOWNLOADS)!!.path", path);
            }
            else {
                final String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                final File folder = new File(fileName, "download_mods");
                if (folder.exists()) {
                    // clear out earlier downloads
                    final FileTreeWalk fileTreeWalk = new FileTreeWalk(folder);
                    final AbstractIterator iterator = fileTreeWalk.new WalkIterator();
                    boolean deleted = true;
                    while (iterator.hasNext()) {
                        final File file = (File) iterator.next();
                        deleted = (file.delete() || !file.exists()) && deleted;
                    }
                }
                folder.mkdir();
                // A .nomedia file tells Android media scanners to skip the folder. If the file
                // already exists, createNewFile returns false and leaves it unchanged.
                new File(folder, ".nomedia").createNewFile();
                path = folder.getPath();
                Intrinsics.checkNotNullExpressionValue("{\n            val folder\u2026    folder.path\n        }", path);
            }
            // The name comes from the file entry, so it is checked to stay inside the chosen
            // folder before it becomes the download target.
            final File downloadFile = resolveInside(new File(path), extFile.getName());
            final String downloadPath = downloadFile.getPath();
            Intrinsics.checkNotNullExpressionValue("downloadFile.path", downloadPath);
            viewModel.filePath = downloadPath;
            // The download runs on IO threads in the view model's scope. When done, the button is
            // re-enabled with label 1.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadCoroutine(url, downloadFile, viewModel, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    fragment.getBinding().contentAction.setEnabled(true);
                    fragment.getBinding().contentAction.setText(((String[]) fragment.actionPipeline.getValue())[1]);
                    return Unit.INSTANCE;
                }
            }, null));
            // The next click on the button goes to ContentButtonListener with action 2.
            fragment.getBinding().contentAction.setOnClickListener(new ContentButtonListener(fragment, 2));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves name under base and compares canonical paths, so .. segments and symlinks are
     * resolved before the check. A separator is appended so that a sibling such as download_mods2
     * cannot pass by prefix alone. Example: base /d/download_mods with mod.zip gives
     * /d/download_mods/mod.zip and passes. With ../x.zip it gives /d/x.zip and throws. An empty
     * name resolves to the base itself and also throws.
     */
    private static File resolveInside(final File base, final String name) throws IOException {
        final File target = new File(base, name);
        final String basePath = base.getCanonicalPath();
        final String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("File name leaves the download folder: " + name);
        }
        return target;
    }

    /**
     * Rethrows any Throwable without wrapping it. This lets onFileClick, which cannot declare
     * checked exceptions, pass on the IOException from the URL, from file creation or from
     * resolveInside unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
