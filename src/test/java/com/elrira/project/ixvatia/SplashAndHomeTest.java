/*
 * Launches MainActivity under Robolectric against the AppDriver fake server and checks the splash,
 * the home list and the favourites screen. Favourites are seeded in shared preferences before
 * launch, and failures are forced by adding paths to brokenPaths. Assertions read the visible
 * rows, ContentHolder and the current screen, and the server's broken paths are reset after each
 * test.
 */
package com.elrira.project.ixvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elrira.project.ixvatia.fragments.best.BestFragment;
import com.elrira.project.ixvatia.fragments.first.FirstFragment;
import com.elrira.project.ixvatia.fragments.home.HomeFragment;
import com.elrira.project.ixvatia.fragments.rateus.RateUsFragment;
import com.elrira.project.ixvatia.fragments.content.ContentFragment;
import com.elrira.project.ixvatia.logic.models.Content;
import com.mc.pedition.bed.wars.R;
import com.yandex.metrica.YandexMetrica;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import oblanex.internal.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import storage.ContentHolder;
import support.AppDriver;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SplashAndHomeTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void serverWorks() {
        AppDriver.server().brokenPaths.clear();
    }

    private void saveFavourites(String json) {
        // commit writes synchronously, so the saved ids are in place before the activity reads
        // them.
        context.getSharedPreferences("ixvatia", 0).edit().putString("ixvatia_best", json).commit();
    }

    /**
     * Reads titles from attached rows only, so every expected row must fit on the tall test
     * screen.
     */
    private static List<String> rowTitles(View screen) {
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startActivatesAnalyticsAndAnimatesTheSplash() {
        // A failing /check holds the app on the splash, which leaves time to watch the progress
        // bar.
        AppDriver.server().brokenPaths.add("/check");
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // Starting the activity activates the metrics library with the api key taken from
        // resources.
        assertEquals(context.getString(R.string.metrika_api), YandexMetrica.activeConfig.apiKey);
        final FirstFragment splash = (FirstFragment) AppDriver.screen(activity);
        final ProgressBar bar = splash.requireView().findViewById(R.id.progressBar);
        AppDriver.until(() -> bar.getProgress() > 20);
        assertTrue(AppDriver.screen(activity) instanceof FirstFragment);

        // Leaving the app destroys the splash, and its animation stops with it
        final int reached = bar.getProgress();
        // Two seconds of idle time after destroy would advance a running animation, so an
        // unchanged value proves it stopped.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(reached, bar.getProgress());
    }

    @Test
    public void checkThenLoadMarksTheSavedFavourites() {
        // Ids 102 and 104 are saved, so the second and fourth loaded items must be marked best and
        // the others not.
        saveFavourites("[102,104]");
        final MainActivity activity = AppDriver.launchPastSplash();
        assertTrue(AppDriver.screen(activity) instanceof HomeFragment);
        final List<Integer> ids = new ArrayList<>();
        final List<Boolean> best = new ArrayList<>();
        for (Content content : ContentHolder.getContent()) {
            ids.add(content.getId());
            best.add(content.getBest());
        }
        assertEquals(List.of(101, 102, 103, 104), ids);
        assertEquals(List.of(false, true, false, true), best);
    }

    @Test
    public void failedContentLoadTellsTheUser() {
        // A failing /posts shows the loading error as a toast and keeps the splash.
        AppDriver.server().brokenPaths.add("/posts");
        final MainActivity activity = AppDriver.launch();
        AppDriver.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.screen(activity) instanceof FirstFragment);
    }

    @Test
    public void homeListsEveryAddOnAndOpensThePickedOne() {
        final MainActivity activity = AppDriver.launchPastSplash();
        final View home = AppDriver.screen(activity).requireView();
        // Rows follow the server's order; the fourth row has no preview, so it hides the preview
        // view yet still holds the default height.
        assertEquals(List.of("Castle Wars", "Sky Islands", "Arena Guide", "Lava Parkour"), rowTitles(home));
        final RecyclerView list = home.findViewById(R.id.recyclerView);
        final View lava = list.getChildAt(3).findViewById(R.id.contentPreview);
        assertEquals(View.INVISIBLE, lava.getVisibility());
        assertEquals(AppUtils.getDefaultHeight(), lava.getLayoutParams().height);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.contentPreview).getVisibility());
        // The row without a preview, recycled for one with a preview, shows it
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(3)), 0);
        assertEquals(View.VISIBLE, lava.getVisibility());
        final TextView arenaButton = list.getChildAt(2).findViewById(R.id.actionButton);
        // Arena Guide's button shows the no-files label, unlike the first row's normal action
        // label.
        assertEquals(context.getString(R.string.recycler_item_action_no_files), arenaButton.getText().toString());
        assertEquals(context.getString(R.string.recycler_item_action),
                ((TextView) list.getChildAt(0).findViewById(R.id.actionButton)).getText().toString());

        // The rate-us flag is set until the user rates: the rate-us screen comes first
        list.getChildAt(0).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof RateUsFragment);
        // Picking a row stores it in ContentHolder before navigating, so the next screen reads the
        // same add-on.
        assertEquals("Castle Wars", ContentHolder.getTemp().getTitle().getText());

        activity.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof HomeFragment);
        // Switching the flag off directly skips the rate-us screen, so the action button goes
        // straight to the content.
        data.RateUsSettings.showRateUs = false;
        ((RecyclerView) AppDriver.screen(activity).requireView().findViewById(R.id.recyclerView))
                .getChildAt(2).findViewById(R.id.actionButton).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof ContentFragment);
        assertEquals("Arena Guide", ContentHolder.getTemp().getTitle().getText());
    }

    @Test
    public void homeAndFavouritesNavigateToEachOther() {
        // The ids are saved as 104 then 101, yet the favourites list shows 101's Castle Wars
        // first, because it follows load order rather than saved order.
        saveFavourites("[104,101]");
        final MainActivity activity = AppDriver.launchPastSplash();
        AppDriver.screen(activity).requireView().findViewById(R.id.bestNavigation).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof BestFragment);
        final View best = AppDriver.screen(activity).requireView();
        assertEquals(List.of("Castle Wars", "Lava Parkour"), rowTitles(best));
        // bestError stays hidden while there are favourites.
        assertEquals(View.GONE, best.findViewById(R.id.bestError).getVisibility());

        best.findViewById(R.id.homeNavigation).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof HomeFragment);
        // Clearing the shared set empties the favourites, so reopening the screen must show
        // bestError.
        ContentHolder.bestIds.clear();
        AppDriver.screen(activity).requireView().findViewById(R.id.bestNavigation).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof BestFragment);
        assertEquals(View.VISIBLE, AppDriver.screen(activity).requireView().findViewById(R.id.bestError).getVisibility());
    }
}
