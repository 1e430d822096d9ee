/*
 * Tests of the saved-picture screens. Pictures are written by Screens.jpeg into the "PIP Collage"
 * folder. GalleryActivity lists them and starts ShareActivity with parallel path and name arrays
 * plus the tapped index as "current". ShareActivity opens its pager on that index, shares that
 * page, and copies an edited result from FilterActivity over that page's file. ShareActivitySingle
 * shares the one path it is given as "ImagePath".
 */
package com.fendavio.oilpainting.doubleexposure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    @Test
    public void galleryTapOpensSharePagerAtThatPicture() throws Exception {
        // Two files are made so the gallery's order and the tapped index can both be checked.
        File first = Screens.jpeg("PIP Collage/2024-01-01_10-00-00.jpeg", Color.RED);
        File second = Screens.jpeg("PIP Collage/2024-01-02_10-00-00.jpeg", Color.BLUE);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.empty).getVisibility());

        // Position 1 is what becomes the "current" extra; the id argument of 0 is not what is
        // passed on.
        grid.performItemClick(null, 1, 0);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        // The arrays hold every picture in the folder, not just the tapped one, in the order the
        // gallery lists them.
        assertArrayEquals(new String[]{first.getAbsolutePath(), second.getAbsolutePath()}, started.getStringArrayExtra("FilePathStrings"));
        assertArrayEquals(new String[]{first.getName(), second.getName()}, started.getStringArrayExtra("FileNameStrings"));
        assertEquals(1, started.getIntExtra("current", -1));
    }

    @Test
    public void sharePagerSharesTheCurrentPage() throws Exception {
        File first = Screens.jpeg("PIP Collage/a.jpeg", Color.RED);
        File second = Screens.jpeg("PIP Collage/b.jpeg", Color.BLUE);
        ShareActivity share = openPager(first, second);

        // "more" opens a chooser wrapping an ACTION_SEND whose stream is the current page's file,
        // which is the second file because "current" is 1.
        share.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.whatsapp).performClick();
        send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The WhatsApp button uses the same send intent, addressed to the WhatsApp package.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void editFromPagerOverwritesTheCurrentPage() throws Exception {
        File first = Screens.jpeg("PIP Collage/a.jpeg", Color.RED);
        File second = Screens.jpeg("PIP Collage/b.jpeg", Color.BLUE);
        // The first file's bytes are kept so the test can show the edit left the other page alone.
        byte[] untouched = Files.readAllBytes(first.toPath());
        ShareActivity share = openPager(first, second);

        shadowOf(share).clickMenuItem(R.id.action_edit);
        // The editor is started for a result, which is what lets the pager receive the edited
        // file.
        Intent edit = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), edit.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, edit).setup().get();
        ((ViewGroup) filter.findViewById(R.id.filters)).getChildAt(3).performClick();
        // Saving without a "module" extra returns the edited file's URI in the result.
        shadowOf(filter).clickMenuItem(R.id.save);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        byte[] edited = Files.readAllBytes(new File(Uri.parse(result.getStringExtra("ImageUri")).getPath()).toPath());

        // Delivering that result to the pager writes the edited bytes over the current page's file
        // only.
        shadowOf(share).receiveResult(edit, Activity.RESULT_OK, result);
        assertArrayEquals(edited, Files.readAllBytes(second.toPath()));
        assertArrayEquals(untouched, Files.readAllBytes(first.toPath()));
    }

    @Test
    public void singleShareSharesItsPicture() throws Exception {
        File saved = Screens.jpeg("PIP Collage/c.jpeg", Color.GREEN);
        // ShareActivitySingle takes a single path in "ImagePath" rather than the pager's arrays.
        ShareActivitySingle share = Robolectric.buildActivity(ShareActivitySingle.class,
                new Intent().putExtra("ImagePath", saved.getAbsolutePath())).setup().get();
        share.findViewById(R.id.instagram).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Builds the pager with both files and "current" set to 1, then checks it opened on that page.
     */
    private ShareActivity openPager(File first, File second) {
        Intent intent = new Intent()
                .putExtra("FilePathStrings", new String[]{first.getAbsolutePath(), second.getAbsolutePath()})
                .putExtra("FileNameStrings", new String[]{first.getName(), second.getName()})
                .putExtra("current", 1);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) share.findViewById(R.id.pager)).getCurrentItem());
        return share;
    }

    @Test
    public void galleryWithNothingSavedSaysSo() {
        // No files are written here, so the gallery shows its empty view.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.empty).getVisibility());
    }
}
