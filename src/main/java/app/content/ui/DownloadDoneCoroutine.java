package app.content.ui;

import i7.x;

import z6.p_2;

/**
 * Single-step coroutine that only runs onFinished. DownloadCoroutine starts it after the copy loop
 * ends.
 */
@u6.e_2(c = "com.elrira.project.ixvatia.fragments.content.ContentViewModel$downloadFile$1$1$1$1", f = "ContentViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadDoneCoroutine extends u6.g_2 implements p_2
{
    public final z6.a_2<p6.g_2> onFinished;
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final DownloadDoneCoroutine coroutine = (DownloadDoneCoroutine) (Object) this.a((x) o, (s6.d) o2);
        final p6.g_2 unit = p6.g_2.a;
        coroutine.i(unit);
        return unit;
    }
    
    @Override
    public final Object i(final Object result) {
        a1.f_2.t(result);
        this.onFinished.invoke();
        return p6.g_2.a;
    }
    
    public DownloadDoneCoroutine(final z6.a_2<p6.g_2> onFinished, final s6.d<? super DownloadDoneCoroutine> continuation) {
        super(continuation);
        this.onFinished = onFinished;
    }
    
    @Override
    public final s6.d<p6.g_2> a(final Object o, final s6.d<?> continuation) {
        // Each start gets a new instance with the same callback and the given continuation.
        return (s6.d<p6.g_2>) (s6.d) new DownloadDoneCoroutine(onFinished, (s6.d) continuation);
    }
}
