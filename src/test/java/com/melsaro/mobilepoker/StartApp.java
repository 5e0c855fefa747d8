/*
 * A single test that starts the host, builds the launcher, follows it to the next screen, prints
 * that screen's class and saves its screenshot, then asserts it is the login screen. NATIVE
 * graphics mode draws views into the Bitmap for real, so the PNG holds the rendered screen.
 */
package com.melsaro.mobilepoker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): the stand-in server, the game service and the launcher, as a new user sees
 * them; reports the screen reached and saves its screenshot as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void startReachesTheLoginScreen() throws IOException {
        AppHost host = AppHost.start();
        try {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Activity screen = AppHost.nextScreen(launcher);
            System.out.println("The start reached " + screen.getClass().getSimpleName());
            // The screenshot is saved before the assertion, so a wrong screen still leaves its
            // image behind.
            saveScreenshot(screen, new File("target/start-screen.png"));
            assertEquals(LoginActivity.class, screen.getClass());
        } finally {
            // Stopping in finally frees the server's port even when the test fails.
            host.stop();
        }
    }

    private static void saveScreenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The size is kept at least 1x1, because createBitmap rejects a zero width or height,
        // which a view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
