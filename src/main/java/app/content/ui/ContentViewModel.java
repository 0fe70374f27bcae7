/*
 * Keeps the content screen's download state across configuration changes. progress is published as
 * LiveData, filePath records the saved file, and cancelled is a volatile flag that a download
 * thread can read without locking. prepareImport needs filePath to be set first.
 */
package app.content.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** State of the content screen: the download's progress, the downloaded file and its import. */
public final class ContentViewModel extends ViewModel {

    /** An image in the description; group 1 starts at its address, which ends the match. */
    private static final Pattern IMAGE_PATTERN = Pattern.compile("<img\\b[^>]*?\\bsrc=[\"']([^\"']+)");

    /** Percent of the download done. */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    /** Where the last download was saved; empty before any. */
    public String filePath = "";

    /** Stops a running download. */
    public volatile boolean cancelled;

    public Pattern getPattern() {
        return IMAGE_PATTERN;
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    /** Lets the game read the downloaded file, then runs onDone on the main thread. */
    public void prepareImport(final Function0<Unit> onDone) {
        // setReadable(true, false) grants read access to every user, not only the owner, so
        // another app can open the file. The boolean result is not checked, so onDone is posted
        // even when the change fails.
        new File(filePath).setReadable(true, false);
        // Posting to the main looper makes onDone run on the UI thread even when prepareImport is
        // called from a worker. It always runs later, never inside this call.
        new Handler(Looper.getMainLooper()).post(onDone::invoke);
    }

    @Override
    protected void onCleared() {
        // The flag is the only stop signal; work that never reads cancelled keeps running.
        cancelled = true;
    }
}
