package app.content.ui;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import callbacks.FileClickCallback;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;
import com.elrira.project.ixvatia.logic.models.ExtFile;

import oblanex.internal.d1_2;

import i7.g0_2;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Handles a tap on a listed file: hides the list, locks the button, and starts the download in the
 * background.
 */
public final class DownloadCallback implements FileClickCallback {
    public final ContentFragment fragment;

    public DownloadCallback(final ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileClick(final ExtFile extFile) {
        try {
            final int companion = ContentFragment.Companion;
            final ContentFragment fragment = this.fragment;
            fragment.toggleFiles();
            fragment.getBinding().contentAction.setEnabled(false);
            fragment.getBinding().contentAction.setText(((String[]) fragment.installPipeline.getValue())[0]);
            final ContentViewModel viewModel = fragment.getViewModel();
            final Context context = fragment.N();
            // The cancel flag and progress are reset first; otherwise a cancel left over from an
            // earlier download would stop this one at once.
            viewModel.cancelled = false;
            viewModel.progress.j(0);
            final URL url = new URL(extFile.getUrl());
            String path;
            // Below API 30 the file goes to the app's external Downloads folder. a7.k_2.b fails if
            // that folder is null.
            if (Build.VERSION.SDK_INT < 30) {
                final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                a7.k_2.b(externalFilesDir);
                path = externalFilesDir.getPath();
                a7.k_2.d("context.getExternalFiles\u2026RECTORY_DOWNLOADS)!!.path", path);
            }
            else {
                // From API 30 files go to download_mods under the public Downloads folder, and
                // earlier contents are deleted first.
                final String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                final File folder = new File(fileName, "download_mods");
                if (folder.exists()) {
                    // clear out earlier downloads
                    final y6.c_2 fileTreeWalk = new y6.c_2(folder);
                    final q6.b_2 iterator = fileTreeWalk.new b_2();
                    boolean deleted = true;
                    while (iterator.hasNext()) {
                        final File file = (File) iterator.next();
                        deleted = (file.delete() || !file.exists()) && deleted;
                    }
                }
                folder.mkdir();
                // The .nomedia file keeps the folder out of media scans.
                new File(folder, ".nomedia").createNewFile();
                path = folder.getPath();
                a7.k_2.d("{\n            val folder\u2026    folder.path\n        }", path);
            }
            // The server-given name is resolved inside the folder and rejected if it escapes, e.g.
            // "../x".
            final File downloadFile = resolveInside(new File(path), extFile.getName());
            final String path2 = downloadFile.getPath();
            a7.k_2.d("downloadFile.path", path2);
            // filePath is set before the download finishes; the import step reads this path.
            viewModel.filePath = path2;
            // The download runs on g0_2.b in the view model's scope. When it ends, the button is
            // re-enabled with label 1.
            d1_2.W(a0.b_2.C(viewModel), g0_2.b, new DownloadCoroutine(url, downloadFile, viewModel, new z6.a_2<p6.g_2>() {
                @Override
                public p6.g_2 invoke() {
                    final int companionInit = ContentFragment.Companion;
                    fragment.getBinding().contentAction.setEnabled(true);
                    fragment.getBinding().contentAction.setText(((String[]) fragment.actionPipeline.getValue())[1]);
                    return p6.g_2.a;
                }
            }, null), 2);
            // The next click on the button goes to ActionClickListener with action 2.
            fragment.getBinding().contentAction.setOnClickListener(new ui.ActionClickListener(2, fragment));
        } catch (Throwable thrown) {
            // Checked exceptions, such as IOException from URL or createNewFile, are rethrown
            // unchanged from a method that cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns base/name only if its canonical path stays under base's canonical path. The
     * separator is added so "/dl" does not match "/dl2/x".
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

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
