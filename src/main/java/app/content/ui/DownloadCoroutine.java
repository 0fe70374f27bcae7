package app.content.ui;

import android.os.Build;

import androidx.lifecycle.u_2;

import oblanex.internal.d1_2;

import i7.g0_2;
import i7.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import z6.p_2;

/**
 * Copies the URL into the file in 8192-byte chunks and posts percent progress. When the copy ends,
 * it starts a second coroutine on l_2.a that runs onFinished.
 */
@u6.e_2(c = "com.elrira.project.ixvatia.fragments.content.ContentViewModel$downloadFile$1", f = "ContentViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadCoroutine extends u6.g_2 implements p_2
{
    public final URL url;
    public final File file;
    public final ContentViewModel viewModel;
    public final z6.a_2<p6.g_2> onFinished;
    
    @Override
    public final Object i(final Object result) {
        try {
            a1.f_2.t(result);
            final URLConnection openConnection = this.url.openConnection();
            openConnection.connect();
            // The length is a long from API 24; older APIs return only an int.
            final long n = (Build.VERSION.SDK_INT >= 24) ? openConnection.getContentLengthLong() : openConnection.getContentLength();
            // The body is read from a second stream from openStream. The connection above only
            // supplies the length.
            final InputStream inputStream = this.url.openStream();
            final File file = this.file;
            final ContentViewModel contentViewModel = this.viewModel;
            final z6.a_2<p6.g_2> onFinished = this.onFinished;
            // Each stream goes through o3.a_2.k on both the normal and the failure path, with any
            // failure passed in.
            try {
                final FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    final byte[] array = new byte[8192];
                    int read = inputStream.read(array);
                    long n2 = 0L;
                    while (read >= 0) {
                        // stop when the view model cancels the download
                        if (contentViewModel.cancelled) {
                            outputStream.close();
                            inputStream.close();
                            break;
                        }
                        outputStream.write(array, 0, read);
                        n2 += read;
                        read = inputStream.read(array);
                        final u_2<Integer> progress = contentViewModel.progress;
                        // Percent done, e.g. 4096 of 16384 bytes gives 25. Multiplying before
                        // dividing keeps integer precision.
                        final int n3 = (int) (100 * n2 / n);
                        progress.j(new Integer(n3));
                    }
                    final kotlinx.coroutines.scheduling.c_2 defaultDispatcher = g0_2.a;
                    // onFinished is scheduled even when the loop stopped on cancel.
                    d1_2.W(d1_2.c(kotlinx.coroutines.internal.l_2.a), null, new DownloadDoneCoroutine(onFinished, null), 3);
                } catch (Throwable thrown) {
                    o3.a_2.k(outputStream, thrown);
                    throw thrown;
                }
                o3.a_2.k(outputStream, null);
            } catch (Throwable thrown) {
                o3.a_2.k(inputStream, thrown);
                throw thrown;
            }
            o3.a_2.k(inputStream, null);
            return p6.g_2.a;
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Builds a fresh copy bound to the continuation and runs its body at once.
        final DownloadCoroutine coroutine = (DownloadCoroutine) (Object) this.a((x) o, (s6.d) o2);
        final p6.g_2 unit = p6.g_2.a;
        coroutine.i(unit);
        return unit;
    }
    
    public DownloadCoroutine(final URL url, final File file, final ContentViewModel contentViewModel, final z6.a_2<p6.g_2> onFinished, final s6.d<? super DownloadCoroutine> continuation) {
        super(continuation);
        this.url = url;
        this.file = file;
        this.viewModel = contentViewModel;
        this.onFinished = onFinished;
    }
    
    @Override
    public final s6.d<p6.g_2> a(final Object o, final s6.d<?> continuation) {
        return (s6.d<p6.g_2>) (s6.d) new DownloadCoroutine(url, file, viewModel, onFinished, (s6.d) continuation);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
