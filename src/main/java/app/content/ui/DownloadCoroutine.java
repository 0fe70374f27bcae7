/*
 * Carries out the copy step of a download as a suspend lambda in the view model's scope. The view
 * model it holds is shared state: the loop reads its cancelled flag and writes its progress
 * LiveData, and DownloadCallback sets both before launch. invoke builds a fresh instance through
 * create and runs its body directly with Unit as the result.
 */
package app.content.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;


import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.functions.Function2;

/**
 * Copies the URL into the file in 8192-byte chunks and posts percent progress. When the copy ends,
 * it starts a second coroutine on the main dispatcher that runs onFinished.
 */
@DebugMetadata(c = "com.elrira.project.ixvatia.fragments.content.ContentViewModel$downloadFile$1", f = "ContentViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final URL url;
    public final File file;
    public final ContentViewModel viewModel;
    public final Function0<Unit> onFinished;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // This connection is used only to learn the length. The bytes are read through
            // openStream, which opens its own connection to the same URL.
            final URLConnection openConnection = this.url.openConnection();
            openConnection.connect();
            // getContentLengthLong exists only from API 24, so older versions fall back to the int
            // length. Either call gives -1 when the server sends no length.
            final long length = (Build.VERSION.SDK_INT >= 24) ? openConnection.getContentLengthLong() : openConnection.getContentLength();
            final InputStream inputStream = this.url.openStream();
            final File file = this.file;
            final ContentViewModel contentViewModel = this.viewModel;
            final Function0<Unit> onFinished = this.onFinished;
            // Each stream goes through closeFinally on the normal and the failure path, with any
            // failure passed in.
            try {
                final FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    final byte[] buffer = new byte[8192];
                    int read = inputStream.read(buffer);
                    long done = 0L;
                    // read returns -1 at end of stream, which ends the loop. The next chunk is
                    // read before progress is posted, so a posted percent counts only bytes
                    // already written.
                    while (read >= 0) {
                        // stop when the view model cancels the download
                        if (contentViewModel.cancelled) {
                            // Both streams are closed here and again by closeFinally after the
                            // loop, which Closeable allows.
                            outputStream.close();
                            inputStream.close();
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        done += read;
                        read = inputStream.read(buffer);
                        // With no length given (-1) or a zero length there is no percent to post
                        if (length <= 0) {
                            continue;
                        }
                        final MutableLiveData<Integer> progress = contentViewModel.progress;
                        // The multiply is done in long before the divide, and integer division
                        // truncates. Example: length 20000 and done 16384 give 1638400 / 20000 =
                        // 81.
                        final int percent = (int) (100 * done / length);
                        progress.postValue(percent);
                    }
                    // This is reached both after a normal end and after a cancel, so onFinished
                    // runs in either case. An exception from the copy skips it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadDoneCoroutine(onFinished, null));
                } catch (Throwable thrown) {
                    CloseableKt.closeFinally(outputStream, thrown);
                    throw thrown;
                }
                CloseableKt.closeFinally(outputStream, null);
            } catch (Throwable thrown) {
                CloseableKt.closeFinally(inputStream, thrown);
                throw thrown;
            }
            CloseableKt.closeFinally(inputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // create copies the captured fields into a new instance tied to the given continuation,
        // and that instance's body is run once here.
        final DownloadCoroutine coroutine = (DownloadCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
    
    public DownloadCoroutine(final URL url, final File file, final ContentViewModel contentViewModel, final Function0<Unit> onFinished, final Continuation<? super DownloadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.url = url;
        this.file = file;
        this.viewModel = contentViewModel;
        this.onFinished = onFinished;
    }
    
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadCoroutine(url, file, viewModel, onFinished, (Continuation) continuation);
    }

    // Lets checked exceptions such as IOException leave invokeSuspend without being wrapped.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
