/*
 * These helpers run MainActivity under Robolectric with the in-process ContentServer already up.
 * They move the paused main looper forward in small steps while real time passes, so answers that
 * arrive on other threads get posted and handled. screen reads the navigation host's shown
 * fragment, texts walks a view tree, and launchPastSplash combines launch, until and screen.
 * screen needs an activity that launch has already set up.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrira.project.ixvatia.MainActivity;
import com.mc.pedition.bed.wars.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.ContentServer;

/** Runs the app as its host would: the stand-in server, the activity, and the main looper's time. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * ContentServer.start creates the server only once per process, so repeated calls return the
     * same server. An IOException, such as the port already being in use, becomes unchecked here.
     */
    public static ContentServer server() {
        try {
            return ContentServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts MainActivity (MainApplication has run before it) with the server up. */
    public static MainActivity launch() {
        // The server must be listening before setup() runs the activity through create, start and
        // resume, so any request made there finds it. The returned server is not needed here.
        server();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets main-looper time pass, with the network answering in real time, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        // The limit is in real time: a condition that never holds fails the test after 15 seconds
        // instead of hanging it.
        final long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs the looper tasks due within the next 20 ms of looper time, then
            // sleeps 5 ms of real time so that network threads can make progress. Because of this,
            // looper time can run ahead of the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interruption is reported as a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, 50 more ms of looper time let the work queued by the change
        // just seen run before the caller inspects the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The fragment the navigation graph shows now. */
    public static Fragment screen(FragmentActivity activity) {
        // A missing R.id.navHost fragment gives null here and a NullPointerException on the next
        // line. The child manager's primary navigation fragment is the destination now shown, and
        // it can be null.
        final Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Launches the app and waits until the splash has given way to the screen it leads to. */
    public static MainActivity launchPastSplash() {
        final MainActivity activity = launch();
        // The wait also ends when no fragment is shown, because null instanceof FirstFragment is
        // false.
        until(() -> !(screen(activity) instanceof com.elrira.project.ixvatia.fragments.first.FirstFragment));
        return activity;
    }

    /** The texts of the shown text views under the view, one a line. */
    public static String texts(View view) {
        final StringBuilder out = new StringBuilder();
        // A view that is INVISIBLE or GONE skips its whole subtree, even children that are
        // themselves VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            // Buttons and edit fields are TextViews, so their texts count too. Empty texts give no
            // line, and a text that holds line breaks spans several lines.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            // The walk is depth-first in child-index order, so the output follows the order of the
            // view hierarchy.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
