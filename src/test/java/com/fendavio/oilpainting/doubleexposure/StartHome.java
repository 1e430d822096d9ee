/*
 * Starts the catalog server through HomeTest's helper and launches whatever class the manifest's
 * launch intent names. It waits until the promoted grid has an adapter, a child for every item and
 * a loaded icon in each, then idles out the fade-in. It then prints every visible text and writes
 * a PNG of the screen. The qualifiers give a 360 by 640 dp screen at xhdpi, twice that size in
 * pixels. The server is stopped in a finally block.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=StartHome; not part of the test run): starts the
 * catalog stand-in, launches the manifest's launcher activity on a phone-sized screen, waits for
 * the promoted apps and their icons, prints the texts the home screen shows and writes its
 * picture to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHome {

    @Test
    public void start() throws Exception {
        HttpServer catalog = HomeTest.startCatalogStandIn();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class comes from the launch intent, not a fixed type; asSubclass fails if that
            // class is not an Activity.
            final Activity home = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get();
            final RecyclerView promoted = (RecyclerView) home.findViewById(R.id.recyler_grid_ads);
            // The adapter is checked first so getItemCount is never called on null; equal counts
            // mean every row is laid out.
            Screens.waitUntil(home, () -> promoted.getAdapter() != null && promoted.getChildCount() == promoted.getAdapter().getItemCount()
                    && iconsLoaded(promoted));
            // let the icons' fade-in finish
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            View screen = home.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            // Texts are gathered before drawing, so the printout and the picture show the same
            // state.
            collectTexts(screen, texts);
            System.out.println("Home screen shows:" + texts);
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the home screen: target/home.png");
        } finally {
            // Runs even when waitUntil's timeout assertion fails, so the server's port is always
            // released.
            catalog.stop(0);
        }
    }

    /** Picasso has replaced every placeholder with the downloaded icon. */
    private static boolean iconsLoaded(RecyclerView promoted) {
        // An empty grid passes this loop, but the caller also requires the child count to match
        // the item count.
        for (int i = 0; i < promoted.getChildCount(); i++) {
            ImageView icon = (ImageView) promoted.getChildAt(i).findViewById(R.id.android_gridview_image_ads);
            // The drawable is matched by its class's simple name as a string, not by type.
            if (icon.getDrawable() == null || !icon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the tree depth first and adds only TextViews that are shown, each on its own indented
     * line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
