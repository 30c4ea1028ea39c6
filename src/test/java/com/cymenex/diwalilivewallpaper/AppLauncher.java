/*
 * Runs under Robolectric with native graphics, so real pixels are drawn. It sets up
 * WallpaperActivity, idles the main looper so posted work finishes, and draws the decor view into
 * a bitmap saved as PNG under target. It then starts MyWallpaperService, gives its engine a bitmap
 * surface of the same size through HostSurface, makes it visible and advances the clock one second
 * so timed frames run before the last frame is saved.
 */
package com.cymenex.diwalilivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: the launcher activity, then the live wallpaper, and writes a
 * picture of each. Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Runs work the activity posted during setup, such as dialogs or layout, so the capture
        // shows it.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap launcher = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(launcher));
        write(launcher, "target/launcher.png");

        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // Must come before visibility, because onVisibilityChanged(true) draws straight away into
        // whatever surface the engine holds.
        Bitmap frame = HostSurface.attach(engine, screen.getWidth(), screen.getHeight());
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        write(frame, "target/wallpaper.png");
    }

    private static void write(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + new File(path).getAbsolutePath());
    }
}
