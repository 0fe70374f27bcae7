/*
 * Drives MainActivity under Robolectric against the AppDriver fake server to check the update
 * prompt, the splash error path and the rate-us screen. Update and failure cases change the server
 * before launch, then assert the dialog, the started intent or the screen. Rating cases pick the
 * first home row to reach RateUsFragment, then check the rated flag, the saved preference and
 * where the app goes next.
 */
package app.fragments.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elrira.project.ixvatia.MainActivity;
import com.elrira.project.ixvatia.fragments.content.ContentFragment;
import com.elrira.project.ixvatia.fragments.first.FirstFragment;
import com.elrira.project.ixvatia.fragments.home.HomeFragment;
import com.elrira.project.ixvatia.fragments.rateus.RateUsFragment;
import com.mc.pedition.bed.wars.R;

import data.RateUsSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import support.AppDriver;

/**
 * The qualifiers fix a 360 by 1200 dp screen, so layout comes out the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class UpdateAndRatingTest {
    private static final String BUNDLE = "com.mc.pedition.bed.wars";
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Entries a test adds to updates or brokenPaths are cleared here, so they apply only to that
     * test.
     */
    @After
    public void serverAsShipped() {
        AppDriver.server().updates.clear();
        AppDriver.server().brokenPaths.clear();
    }

    @Test
    public void newerBuildShowsTheUpdatePromptInsteadOfLoading() {
        // An update address registered for this package makes the app prompt instead of loading
        // content.
        AppDriver.server().updates.put(BUNDLE, AppDriver.server().BASE + "files/new.apk");
        final MainActivity activity = AppDriver.launch();
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final String texts = AppDriver.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains(app.getString(R.string.update_app)));
        assertTrue(texts, texts.contains(app.getString(R.string.ok_load)));
        // Confirming opens a browsable VIEW intent for the apk address, and the app stays on the
        // splash.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        final Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse(AppDriver.server().BASE + "files/new.apk"), intent.getData());
        assertTrue(AppDriver.screen(activity) instanceof FirstFragment);
    }

    @Test
    public void falseStatusWithoutAnAddressStillLoads() {
        // An empty address must count as no update: the app reaches home and no dialog exists.
        AppDriver.server().updates.put(BUNDLE, "");
        final MainActivity activity = AppDriver.launchPastSplash();
        assertTrue(AppDriver.screen(activity) instanceof HomeFragment);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedCheckShowsTheErrorOnTheSplash() {
        // With /check failing, the error text appears on the splash and the splash is never
        // replaced.
        AppDriver.server().brokenPaths.add("/check");
        final MainActivity activity = AppDriver.launch();
        final String error = app.getString(R.string.error_loading);
        AppDriver.until(() -> AppDriver.texts(activity.getWindow().getDecorView()).contains(error));
        assertTrue(AppDriver.screen(activity) instanceof FirstFragment);
    }

    /**
     * Tapping the first home row leads to RateUsFragment while the rate-us flag is set; the helper
     * waits for that screen and returns it.
     */
    private RateUsFragment rateUsScreen(MainActivity activity) {
        ((RecyclerView) AppDriver.screen(activity).requireView().findViewById(R.id.recyclerView))
                .getChildAt(0).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof RateUsFragment);
        return (RateUsFragment) AppDriver.screen(activity);
    }

    @Test
    public void lowRatingClearsTheFlagAndOpensTheAddOn() {
        final MainActivity activity = AppDriver.launchPastSplash();
        final RateUsFragment screen = rateUsScreen(activity);
        final RatingBar stars = screen.getBinding().ratingBar;
        // With no stars set, pressing rate does nothing: rated stays false and the flag stays on.
        screen.getBinding().rateButton.performClick();
        assertFalse(screen.rated);
        assertTrue(RateUsSettings.showRateUs);

        // Three stars count as low: rated becomes true, ixvatia_rate_us is saved as false, and the
        // add-on opens.
        stars.setRating(3f);
        screen.getBinding().rateButton.performClick();
        assertTrue(screen.rated);
        assertFalse(app.getSharedPreferences("ixvatia", 0).getBoolean("ixvatia_rate_us", true));
        AppDriver.until(() -> AppDriver.screen(activity) instanceof ContentFragment);
    }

    @Test
    public void highRatingAsksForAReviewAndFallsBackToTheStorePage() {
        final MainActivity activity = AppDriver.launchPastSplash();
        final RateUsFragment screen = rateUsScreen(activity);
        // No store app here: only a browser takes the web address
        shadowOf(app).checkActivities(true);
        final IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // The fake browser is the only activity that resolves an https VIEW, and checkActivities
        // makes intents that resolve to nothing fail.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Main"), web);

        // Five stars ask for a review; with no store app present, the started intent carries the
        // store web page for BUNDLE and the screen stays put.
        screen.getBinding().ratingBar.setRating(5f);
        screen.getBinding().rateButton.performClick();
        assertTrue(screen.rated);
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("https://play.google.com/store/apps/details?id=" + BUNDLE,
                shadowOf(app).getNextStartedActivity().getData().toString());
        assertTrue(AppDriver.screen(activity) instanceof RateUsFragment);
    }
}
