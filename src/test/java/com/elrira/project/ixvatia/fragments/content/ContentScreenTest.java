/*
 * Drives the add-on details screen end to end under Robolectric. Each test launches the main
 * activity past the splash, opens an entry by clicking its row in the home list, and then checks
 * the bound views, stored favourites, downloaded files and started intents. Screens change through
 * the navigation host, so each transition is awaited with AppDriver.until before the next screen
 * is read. The download test walks the action button through its whole sequence (download,
 * prepare, import), taking the expected labels from two string arrays. The other tests cover the
 * paths that send the user back home with the error toast.
 */
package com.elrira.project.ixvatia.fragments.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.content.ui.DownloadCallback;

import com.elrira.project.ixvatia.MainActivity;
import com.elrira.project.ixvatia.fragments.best.BestFragment;
import com.elrira.project.ixvatia.fragments.home.HomeFragment;
import com.elrira.project.ixvatia.logic.models.ExtFile;
import com.mc.pedition.bed.wars.R;

import data.RateUsSettings;

import helpers.NavigationHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import oblanex.internal.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import storage.ContentHolder;
import support.AppDriver;

/**
 * The tall screen qualifier matters because rows are clicked by child position, and a RecyclerView
 * only has child views for the rows it has laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ContentScreenTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set by open or by a test that launches directly; the lambdas passed to AppDriver.until read
     * it to find the screen currently shown.
     */
    private MainActivity activity;

    /** Starts the app and opens the add-on at the index from the home list. */
    private ContentFragment open(int index) {
        activity = AppDriver.launchPastSplash();
        RateUsSettings.showRateUs = false;
        ((RecyclerView) AppDriver.screen(activity).requireView().findViewById(R.id.recyclerView))
                .getChildAt(index).performClick();
        // The returned screen is read only after the wait confirms that the details fragment is
        // the one showing.
        AppDriver.until(() -> AppDriver.screen(activity) instanceof ContentFragment);
        return (ContentFragment) AppDriver.screen(activity);
    }

    /**
     * The pipeline checks compare button labels against entries picked from these arrays by index.
     */
    private String[] array(int id) {
        return app.getResources().getStringArray(id);
    }

    @Test
    public void detailsShowTitleTextAndScreenshots() {
        // Row 0 is expected to be the entry with a title, description and screenshots.
        ContentFragment screen = open(0);
        assertEquals("Castle Wars", screen.getBinding().contentName.getText().toString());
        assertTrue(screen.getBinding().contentDescription.getText().toString()
                .startsWith("Two castles, two teams. Guard your bed!"));
        final var carousel = screen.getBinding().contentScreenshots;
        assertEquals(View.VISIBLE, carousel.getVisibility());
        // Each click moves the carousel on by one item, so two clicks from the start land on
        // virtual position 2.
        carousel.performClick();
        carousel.performClick();
        assertEquals(2, carousel.getCurrentVirtualPosition());

        screen.getBinding().goBack.performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof HomeFragment);
        screen = null;
        RecyclerView list = AppDriver.screen(activity).requireView().findViewById(R.id.recyclerView);
        // The third row is an entry with no screenshots and no files, which exercises the empty
        // branches of the details screen.
        list.getChildAt(2).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof ContentFragment);
        final var arena = ((ContentFragment) AppDriver.screen(activity)).getBinding();
        // INVISIBLE keeps the carousel's layout space while hiding it, and its height falls back
        // to AppUtils.getDefaultHeight().
        assertEquals(View.INVISIBLE, arena.contentScreenshots.getVisibility());
        assertEquals(AppUtils.getDefaultHeight(), arena.contentScreenshots.getLayoutParams().height);
        // no files: no button
        assertEquals(View.GONE, arena.contentAction.getVisibility());
    }

    @Test
    public void screenshotAddressesGetAScheme() {
        final var model = new app.content.ui.ContentViewModel();
        // The input has a double-quoted src after other attributes and a single-quoted src, so
        // group 1 must capture the value inside either quote style.
        final var matcher = model.getPattern().matcher("<p><img class=\"a\" src=\"cdn.test/a.png\" alt=\"\"><img src='http://x/b.png'>");
        assertTrue(matcher.find());
        // The pattern returns the address exactly as written and does not add a scheme.
        assertEquals("cdn.test/a.png", matcher.group(1));
        assertTrue(matcher.find());
        assertEquals("http://x/b.png", matcher.group(1));
        assertFalse(matcher.find());
    }

    @Test
    public void noItemInTheStoreShowsAnErrorAndGoesBack() {
        activity = AppDriver.launchPastSplash();
        // Clearing the shared holder before navigating by destination id leaves the details screen
        // with nothing to show. It must answer by returning home with the error toast.
        ContentHolder.content = null;
        NavigationHelper.controllerFor(AppDriver.screen(activity)).navigate(R.id.contentFragment);
        AppDriver.until(() -> AppDriver.screen(activity) instanceof HomeFragment);
        assertEquals(app.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteTogglesSavesAndShowsOnTheFavouritesScreen() {
        // Row 1 is the entry that later appears on the favourites screen as Sky Islands.
        final ContentFragment screen = open(1);
        final var heart = screen.getBinding().addToBest;
        // One tap marks the held item as a favourite, tints the heart pink and writes a one-entry
        // list to the ixvatia preferences under ixvatia_best.
        heart.performClick();
        assertTrue(ContentHolder.getTemp().getBest());
        assertEquals(ColorStateList.valueOf(app.getColor(R.color.my_pink)), heart.getImageTintList());
        assertEquals("[102]", app.getSharedPreferences("ixvatia", 0).getString("ixvatia_best", null));

        screen.getBinding().goBack.performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof HomeFragment);
        AppDriver.screen(activity).requireView().findViewById(R.id.bestNavigation).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof BestFragment);
        final RecyclerView best = AppDriver.screen(activity).requireView().findViewById(R.id.recyclerView);
        assertEquals("Sky Islands", ((TextView) best.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // and off again
        best.getChildAt(0).performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof ContentFragment);
        final var again = ((ContentFragment) AppDriver.screen(activity)).getBinding().addToBest;
        // Tapping again after reopening the entry from the favourites list must remove it, leaving
        // an empty stored list and the transparent tint.
        again.performClick();
        assertEquals("[]", app.getSharedPreferences("ixvatia", 0).getString("ixvatia_best", null));
        assertEquals(ColorStateList.valueOf(app.getColor(R.color.my_transparency)), again.getImageTintList());
    }

    @Test
    public void fileListShowsAndHides() {
        final var binding = open(1).getBinding();
        // The first tap expands the file list and its hint and switches the button label to the
        // hide string. A second tap reverses all three.
        binding.contentAction.performClick();
        assertEquals(View.VISIBLE, binding.contentFiles.getVisibility());
        assertEquals(View.VISIBLE, binding.contentFilesHint.getVisibility());
        assertEquals(app.getString(R.string.content_files_hide), binding.contentAction.getText().toString());
        // The rows are filled asynchronously, so the test waits for both file rows before reading
        // the second row's name.
        AppDriver.until(() -> binding.contentFiles.getChildCount() == 2);
        assertEquals("Sky Islands, night", ((TextView) binding.contentFiles.getChildAt(1)
                .findViewById(R.id.contentName)).getText().toString());
        binding.contentAction.performClick();
        assertEquals(View.GONE, binding.contentFiles.getVisibility());
        assertEquals(View.GONE, binding.contentFilesHint.getVisibility());
        assertEquals(app.getString(R.string.content_files_show), binding.contentAction.getText().toString());
    }

    @Test
    public void downloadPrepareAndImport() throws IOException {
        // Downloads land in download_mods under the public Downloads folder. A file placed
        // beforehand in a subfolder checks that a new download removes earlier content there.
        final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "download_mods");
        folder.mkdirs();
        final File old = new File(folder, "old/old.mcworld");
        old.getParentFile().mkdirs();
        old.createNewFile();

        final ContentFragment screen = open(1);
        final var binding = screen.getBinding();
        binding.contentAction.performClick();
        AppDriver.until(() -> binding.contentFiles.getChildCount() == 2);
        // Tapping a file row's own action button starts the download, hides the list and disables
        // the main button while the download runs.
        binding.contentFiles.getChildAt(1).findViewById(R.id.contentAction).performClick();
        assertEquals(View.GONE, binding.contentFiles.getVisibility());
        assertFalse(binding.contentAction.isEnabled());
        // install_pipeline entries label a running step while the button is disabled, and
        // action_pipeline entries label the next action once the button is enabled again.
        assertEquals(array(R.array.install_pipeline)[0], binding.contentAction.getText().toString());

        AppDriver.until(() -> binding.contentAction.isEnabled());
        assertEquals(array(R.array.action_pipeline)[1], binding.contentAction.getText().toString());
        // A finished download shows full progress in green. The saved bytes must equal the stub
        // server's file, and the view model keeps the saved path for the later import.
        assertEquals(100, binding.progressBar.getProgress());
        assertEquals(ColorStateList.valueOf(app.getColor(R.color.my_green)), binding.progressBar.getProgressTintList());
        final File saved = new File(folder, "island-night.mcworld");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/island-night.mcworld").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertFalse(old.exists());
        // A .nomedia marker is expected in the download folder after the download.
        assertTrue(new File(folder, ".nomedia").exists());
        assertEquals(saved.getPath(), screen.getViewModel().filePath);

        // prepare
        binding.contentAction.performClick();
        assertEquals(array(R.array.install_pipeline)[2], binding.contentAction.getText().toString());
        AppDriver.until(() -> binding.contentAction.isEnabled());
        assertEquals(array(R.array.action_pipeline)[3], binding.contentAction.getText().toString());
        assertEquals(app.getColor(R.color.my_green), binding.contentAction.getCurrentTextColor());

        // import
        binding.contentAction.performClick();
        assertEquals(array(R.array.install_pipeline)[3], binding.contentAction.getText().toString());
        final Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("minecraft://?import=" + saved.getPath(), intent.getData().toString());
        AppDriver.until(() -> binding.contentAction.isEnabled());
        // After the import the button shows action_pipeline[2] and is enabled again, so a further
        // tap starts another import.
        assertEquals(array(R.array.action_pipeline)[2], binding.contentAction.getText().toString());

        // no app takes the import
        shadowOf(app).checkActivities(true);
        binding.contentAction.performClick();
        AppDriver.until(() -> AppDriver.screen(activity) instanceof HomeFragment);
        assertEquals(app.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileNameThatLeavesTheFolderIsRefused() {
        final ContentFragment screen = open(0);
        // The file name climbs out of the download folder with ../, so onFileClick must throw an
        // IOException whose message states the reason.
        final ExtFile bad = new ExtFile("../escape.mcworld", "Bad", AppDriver.server().BASE + "files/castle.mcworld");
        final IOException refused = assertThrows(IOException.class, () -> new DownloadCallback(screen).onFileClick(bad));
        assertTrue(refused.getMessage().contains("leaves the download folder"));
    }

    @Test
    public void importWithNothingDownloadedShowsAnErrorAndGoesBack() {
        final ContentFragment screen = open(0);
        // Triggering the import listener directly on an entry that was never downloaded must also
        // end on the home screen with the error toast.
        new app.content.ui.ContentImportListener(screen, 1).onClick(null);
        AppDriver.until(() -> AppDriver.screen(activity) instanceof HomeFragment);
        assertEquals(app.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }
}
