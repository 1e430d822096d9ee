/*
 * Robolectric tests that hand FilterActivity a solid-colour JPEG made by Screens.jpeg in the
 * "image" extra, then press the save menu item. Without a "module" extra the activity finishes
 * with RESULT_OK and an "ImageUri" string naming the saved file. With "module" set to 1 it writes
 * into Screens.appFolder() and starts ShareActivitySingle with that file's path.
 */
package com.fendavio.oilpainting.doubleexposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which the
 * grey check depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterActivityTest {

    @Test
    public void greyFilterReturnsGreyPixels() throws Exception {
        // The three channels differ widely, so channels that come out equal show the filter really
        // changed the pixels.
        File photo = Screens.jpeg(".pipcollagetemp/IMG1.jpeg", Color.rgb(200, 40, 90));
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("image", photo.getAbsolutePath())).setup().get();
        ((ViewGroup) filter.findViewById(R.id.filters)).getChildAt(1).performClick();
        // Saving is what produces the result code and result intent read below.
        shadowOf(filter).clickMenuItem(R.id.save);

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertTrue(filter.isFinishing());
        // "ImageUri" holds a URI string, so its path is parsed out before decoding the file.
        Bitmap result = BitmapFactory.decodeFile(Uri.parse(shadowOf(filter).getResultIntent().getStringExtra("ImageUri")).getPath());
        // Point (10, 10) lies inside the 40 by 30 bitmap that Screens.jpeg writes.
        int pixel = result.getPixel(10, 10);
        // A tolerance of 2 absorbs JPEG rounding, so a grey pixel has red, green and blue within 2
        // of each other.
        assertEquals(Color.red(pixel), Color.green(pixel), 2);
        assertEquals(Color.green(pixel), Color.blue(pixel), 2);
    }

    @Test
    public void fromHomeSavesIntoAppFolderAndOpensShare() throws Exception {
        File photo = Screens.jpeg("DCIM/photo.jpg", Color.BLUE);
        // The folder is created first so that listFiles below returns an array rather than null.
        Screens.appFolder().mkdirs();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("image", photo.getAbsolutePath()).putExtra("module", 1)).setup().get();
        shadowOf(filter).clickMenuItem(R.id.save);

        File[] saved = Screens.appFolder().listFiles();
        assertEquals(1, saved.length);
        // The saved name is a four-digit year, then two-digit month and day, an underscore, then
        // hour, minute and second joined by dashes, ending in .jpeg.
        assertTrue(saved[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        Intent share = shadowOf(filter).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("ImagePath"));
        assertTrue(filter.isFinishing());
    }
}
