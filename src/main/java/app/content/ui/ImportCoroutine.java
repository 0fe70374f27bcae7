/*
 * A suspend lambda written out as a state machine. invokeSuspend is first entered with label 0,
 * starts a delay of IMPORT_TIME_MS and returns the suspended marker. When the delay resumes it,
 * label is 1, so the delay is skipped and ActionLabelLambda runs for the fragment. create makes a
 * fresh instance for each launch, and invoke is the entry the coroutine builder calls with the
 * scope and continuation.
 */
package app.content.ui;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Started with the import intent. It gives the game time to take the file, then ends the import
 * by showing the button again through ActionLabelLambda.
 */
public final class ImportCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /** How long the game gets to take the file. */
    public static final long IMPORT_TIME_MS = 3000L;

    public final ContentFragment fragment;

    /**
     * 0 before the delay starts, 1 once it has; this is the only state kept between resumes.
     */
    private int label;

    public ImportCoroutine(final ContentFragment fragment, final Continuation<? super ImportCoroutine> continuation) {
        // 2 is the arity of the Function2 this lambda implements: scope and continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A resume that carries a failure, such as cancellation during the delay, throws here, so
        // ActionLabelLambda does not run.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            final Object delayed = DelayKt.delay(IMPORT_TIME_MS, this);
            // If delay finished without suspending, execution falls through and ends in this same
            // call.
            if (delayed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return delayed;
            }
        }
        new ActionLabelLambda(fragment).invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // A new instance starts at label 0, so each launch runs the full delay.
        return (Continuation) new ImportCoroutine(fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((ImportCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
