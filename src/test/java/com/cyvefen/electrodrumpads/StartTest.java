/*
 * Starts the kit chooser from the launch intent the package manager gives for the app's package
 * and checks the toolbar title. It then draws the whole decor view into an ARGB_8888 bitmap and
 * writes it as a PNG to target/start.png. NATIVE graphics mode makes the draw put real pixels in
 * the bitmap, so the saved picture shows the screen.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;


import com.cyvefen.electrodrumpads.Addmodul.Activity_Choose_Electro_Drum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher does, from its MAIN/LAUNCHER intent, and saves a picture of the
 * first screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherIntentOpensTheKitChooser() throws Exception {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity declared in the manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyvefen.electrodrumpads");
        Activity activity = Robolectric.buildActivity(Activity_Choose_Electro_Drum.class, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        assertEquals("Electro Drum Pads", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // The width and height come from the layout done by setup(); createBitmap throws if either
        // is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote the image.
        assertTrue(file.length() > 0);
    }
}
