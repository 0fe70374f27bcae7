/*
 * Runs the download's finishing callback as a coroutine body. DownloadCoroutine launches it on the
 * main dispatcher, so onFinished, which updates the fragment's button, runs on the UI thread.
 * invoke creates a fresh copy and runs invokeSuspend once with Unit.
 */
package app.content.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.elrira.project.ixvatia.fragments.content.ContentViewModel$downloadFile$1$1$1$1", f = "ContentViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadDoneCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Function0<Unit> onFinished;
    
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        final DownloadDoneCoroutine coroutine = (DownloadDoneCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed result is rethrown before onFinished, so the callback runs only after a
        // successful resume.
        ResultKt.throwOnFailure(result);
        this.onFinished.invoke();
        return Unit.INSTANCE;
    }
    
    public DownloadDoneCoroutine(final Function0<Unit> onFinished, final Continuation<? super DownloadDoneCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.onFinished = onFinished;
    }
    
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        // The copy keeps the same callback; only the continuation changes.
        return (Continuation<Unit>) (Continuation) new DownloadDoneCoroutine(onFinished, (Continuation) continuation);
    }
}
