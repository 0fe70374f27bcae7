/*
 * Launches the app through AppDriver and waits until the splash has given way to the next screen,
 * then waits two more seconds. It prints that screen's fragment class and every visible text under
 * the window's decor view. Finally it draws the decor view into an ARGB_8888 bitmap and saves it
 * as a PNG.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrira.project.ixvatia.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import support.AppDriver;

/**
 * The start (see README): Robolectric hosts the app as Android would. The stand-in server comes
 * up, MainActivity launches, the splash runs its check and load; then the screen it reached is
 * printed as text and written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        final MainActivity activity = AppDriver.launchPastSplash();
        final View screen = activity.getWindow().getDecorView();
        // Images arrive from the network a moment later
        final long end = System.currentTimeMillis() + 2000;
        // until advances main-looper time in small steps while the wall clock runs, and this
        // condition checks only the wall clock, so the call is a fixed wait of about two seconds.
        // That is well under until's 15-second limit.
        AppDriver.until(() -> System.currentTimeMillis() > end);
        System.out.println("Screen: " + AppDriver.screen(activity).getClass().getSimpleName());
        System.out.print(AppDriver.texts(screen));
        // Bitmap.createBitmap throws when either size is zero or less, so the decor view must
        // already be laid out; the steps in until have given it that chance.
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException when the target folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
