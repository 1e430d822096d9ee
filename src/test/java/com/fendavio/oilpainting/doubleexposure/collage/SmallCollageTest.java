/*
 * Robolectric tests for the one-, two- and three-photo collage editors. The file also holds the
 * shared helpers and id tables that LargeCollageTest reuses. fromGrid walks a frame grid: it taps
 * a frame, picks photos, checks the started intent and opens the editor. assertLoaded then checks
 * which slots show photos and which show pickers. The remaining tests open editors directly from a
 * "Position"/"Path" intent. They exercise the background, overlay, sticker and text tabs, the slot
 * long-press menu, saving, the back dialog and an unreadable photo. The one-photo editor takes
 * "Path" as a single string; the others take a string array.
 */
package com.fendavio.oilpainting.doubleexposure.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fendavio.oilpainting.doubleexposure.R;
import com.fendavio.oilpainting.doubleexposure.Screens;
import com.fendavio.oilpainting.doubleexposure.ShareActivitySingle;
import com.fendavio.oilpainting.doubleexposure.TextFormatActivity;
import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;
import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The collage editors for one, two and three photos, opened from their frame grids. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallCollageTest {

    /**
     * SLOTS and PICKERS run in parallel: index k is slot k+1 and its picker, and assertLoaded
     * relies on that order. Six entries cover the largest frame.
     */
    static final int[] SLOTS = {R.id.img_main1, R.id.img_main2, R.id.img_main3, R.id.img_main4, R.id.img_main5, R.id.img_main6};
    static final int[] PICKERS = {R.id.img_main_select1, R.id.img_main_select2, R.id.img_main_select3,
            R.id.img_main_select4, R.id.img_main_select5, R.id.img_main_select6};

    @Test
    public void eachGridOpensItsFrameWithThePickedPhotos() throws Exception {
        File[] photos = {Screens.jpeg("DCIM/a.jpg", Color.RED), Screens.jpeg("DCIM/b.jpg", Color.GREEN), Screens.jpeg("DCIM/c.jpg", Color.BLUE)};
        // The one-photo frame uses unnumbered ids (img_main, img_main_select), so it is checked by
        // hand here instead of through assertLoaded.
        Activity one = fromGrid(OneCollageGrid.class, OneCollageFrame.class, 4, photos[0]);
        // A source width of 40 shows the picked photo was decoded into the view, not just that the
        // picker was hidden; every editor check in these tests expects this width.
        assertEquals(40, ((SubsamplingScaleImageView) one.findViewById(R.id.img_main)).getSWidth());
        assertEquals(View.GONE, one.findViewById(R.id.img_main_select).getVisibility());
        assertLoaded(fromGrid(TwoCollageGrid.class, TwoCollageFrame.class, 5, photos[0], photos[1]), 2);
        assertLoaded(fromGrid(ThreeCollageGrid.class, ThreeCollageFrame.class, 7, photos), 3);
    }

    /** Taps frame (index) in the grid, picks the photos and opens the frame the grid starts. */
    static Activity fromGrid(Class<? extends Activity> gridClass, Class<? extends Activity> frameClass, int index, File... photos) throws Exception {
        Activity grid = Robolectric.buildActivity(gridClass).setup().get();
        GridView frames = (GridView) grid.findViewById(R.id.frames);
        // Every collage grid driven through fromGrid must offer eight frames, so index has to lie
        // in 0..7.
        assertEquals(8, frames.getAdapter().getCount());
        // The click carries a null view and uses the index as both position and id.
        frames.performItemClick(null, index, index);
        Screens.pick(photos);
        Intent intent = Screens.nextStarted();
        assertEquals(frameClass.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing "Position" extra fail instead of passing as 0.
        assertEquals(index, intent.getIntExtra("Position", -1));
        return Screens.openEditor(frameClass, intent);
    }

    /** The first (loaded) slots show their photos, the others their pickers. */
    static void assertLoaded(Activity frame, int loaded) {
        // loaded must be at least 1: for 0, SLOTS[loaded - 1] below would throw
        // ArrayIndexOutOfBoundsException.
        for (int k = 0; k < loaded; k++) {
            assertEquals(View.VISIBLE, frame.findViewById(SLOTS[k]).getVisibility());
            assertEquals(View.GONE, frame.findViewById(PICKERS[k]).getVisibility());
        }
        // Only the last loaded slot is checked for a decoded source width. The earlier ones are
        // checked for visibility only.
        SubsamplingScaleImageView last = (SubsamplingScaleImageView) frame.findViewById(SLOTS[loaded - 1]);
        assertEquals(40, last.getSWidth());
        // The loop stops at the first slot id the frame lacks. For example, loaded = 2 in a
        // three-slot frame checks img_main3, then findViewById(img_main4) returns null and the
        // loop ends.
        for (int k = loaded; k < SLOTS.length && frame.findViewById(SLOTS[k]) != null; k++) {
            assertEquals(View.GONE, frame.findViewById(SLOTS[k]).getVisibility());
            assertEquals(View.VISIBLE, frame.findViewById(PICKERS[k]).getVisibility());
        }
    }

    @Test
    public void backgroundTabTakesAColourASetPictureOrAGalleryPhoto() throws Exception {
        File photo = Screens.jpeg("DCIM/a.jpg", Color.RED);
        final OneCollageFrame frame = Screens.openEditor(OneCollageFrame.class,
                new Intent().putExtra("Position", 0).putExtra("Path", photo.getAbsolutePath()));
        final ImageView blur = (ImageView) frame.findViewById(R.id.img_blur);
        // card_view_unselect1 opens the tool whose category strip is used below.
        frame.findViewById(R.id.card_view_unselect1).performClick();
        TwoWayGridView categories = (TwoWayGridView) frame.findViewById(R.id.gridviewForBOSTCatagory);

        // Category 1 opens the colour picker dialog fragment tagged "d". Idling the main looper
        // runs the pending fragment transaction so findFragmentByTag can find it.
        Screens.tap(categories, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sliders = (ViewGroup) ((DialogFragment) frame.getFragmentManager().findFragmentByTag("d")).getView();
        ((SeekBar) sliders.getChildAt(3)).setProgress(200);
        // Screens.find returns the dialog's Button, its OK, which reports the colour back to the
        // editor.
        Screens.find(sliders, Button.class).performClick();
        assertEquals(Color.rgb(0, 200, 0), ((ColorDrawable) blur.getBackground()).getColor());

        Screens.tap(categories, 2);
        // Item 1 of category 2 is a built-in picture drawn into img_blur. The pixel at (5,5) must
        // match the fixed expected value.
        Screens.tap((TwoWayGridView) frame.findViewById(R.id.gridviewForBOSTItem), 1);
        assertEquals(0xFF66BB6A, ((BitmapDrawable) blur.getDrawable()).getBitmap().getPixel(5, 5));

        // back leaves the item grid so the category strip can be tapped again.
        frame.findViewById(R.id.back).performClick();
        // Category 0 opens the photo picker, and the picked blue photo becomes the blur
        // background.
        Screens.tap(categories, 0);
        Screens.pick(Screens.jpeg("DCIM/b.jpg", Color.BLUE));
        Screens.waitUntil(frame, () -> blur.getDrawable() instanceof BitmapDrawable
                && Color.blue(((BitmapDrawable) blur.getDrawable()).getBitmap().getPixel(5, 5)) > 200);
    }

    @Test
    public void overlayTabShowsASetItemAndNoneClearsIt() throws Exception {
        File photo = Screens.jpeg("DCIM/a.jpg", Color.RED);
        TwoCollageFrame frame = Screens.openEditor(TwoCollageFrame.class,
                new Intent().putExtra("Position", 3).putExtra("Path", new String[]{photo.getAbsolutePath(), photo.getAbsolutePath()}));
        ImageView overlay = (ImageView) frame.findViewById(R.id.Overlay);
        frame.findViewById(R.id.card_view_unselect2).performClick();
        TwoWayGridView categories = (TwoWayGridView) frame.findViewById(R.id.gridviewForBOSTCatagory);
        Screens.tap(categories, 2);
        Screens.tap((TwoWayGridView) frame.findViewById(R.id.gridviewForBOSTItem), 0);
        Bitmap shown = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        // An alpha of 0x55 at the centre shows the overlay item is drawn translucent over the
        // collage.
        assertEquals(0x55, Color.alpha(shown.getPixel(32, 32)));

        frame.findViewById(R.id.back).performClick();
        Screens.tap(categories, 0);
        // Category 0 clears the overlay by replacing it with a bitmap transparent at (0,0). The
        // drawable stays a BitmapDrawable, so the cast holds.
        assertEquals(0, Color.alpha(((BitmapDrawable) overlay.getDrawable()).getBitmap().getPixel(0, 0)));
    }

    @Test
    public void stickerAndTextTabsAddStickers() throws Exception {
        File photo = Screens.jpeg("DCIM/a.jpg", Color.RED);
        final ThreeCollageFrame frame = Screens.openEditor(ThreeCollageFrame.class,
                new Intent().putExtra("Position", 0).putExtra("Path", new String[]{photo.getAbsolutePath()}));
        FrameLayout stickers = (FrameLayout) frame.findViewById(R.id.StickerLayout);
        frame.findViewById(R.id.card_view_unselect3).performClick();
        Screens.tap((TwoWayGridView) frame.findViewById(R.id.gridviewForBOSTCatagory), 0);
        Screens.tap((TwoWayGridView) frame.findViewById(R.id.gridviewForBOSTItem), 0);
        // One tap on an item adds exactly one child to StickerLayout.
        assertEquals(1, stickers.getChildCount());

        frame.findViewById(R.id.card_view_unselect4).performClick();
        // The text tab starts TextFormatActivity for a result, and the test waits for that start
        // before taking the intent.
        Screens.waitUntil(frame, () -> shadowOf(frame).peekNextStartedActivityForResult() != null);
        Intent textIntent = shadowOf(frame).getNextStartedActivityForResult().intent;
        TextFormatActivity text = Robolectric.buildActivity(TextFormatActivity.class, textIntent).setup().get();
        ((EditText) text.findViewById(R.id.text)).setText("Hi");
        text.findViewById(R.id.done).performClick();
        // Handing the typed text back as the result must add a second sticker beside the first.
        shadowOf(frame).receiveResult(textIntent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        assertEquals(2, stickers.getChildCount());
    }

    @Test
    public void longPressOnASlotDeletesRefillsRotatesAndEdits() throws Exception {
        File a = Screens.jpeg("DCIM/a.jpg", Color.RED);
        File b = Screens.jpeg("DCIM/b.jpg", Color.GREEN);
        final ThreeCollageFrame frame = Screens.openEditor(ThreeCollageFrame.class,
                new Intent().putExtra("Position", 2).putExtra("Path", new String[]{a.getAbsolutePath(), a.getAbsolutePath(), a.getAbsolutePath()}));
        final SubsamplingScaleImageView second = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main2);
        // The editor keeps a copy of slot 2's photo in .pipcollagetemp/IMG2.jpeg. The edit intent
        // must point there, and the edited result must end up there.
        File stored = new File(Environment.getExternalStorageDirectory(), ".pipcollagetemp/IMG2.jpeg");
        assertEquals(5, Screens.longPress(second).getListView().getCount());
        // The first menu is only counted, so it is dismissed before the next long press opens a
        // fresh one.
        ShadowDialog.getLatestDialog().dismiss();

        // Entry 3 empties the slot: the image view goes and the picker takes its place.
        Screens.longPress(second, 3);
        assertEquals(View.GONE, second.getVisibility());
        frame.findViewById(R.id.img_main_select2).performClick();
        // Picking b through slot 2's picker refills the slot and hides the picker again.
        Screens.pick(b);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.img_main_select2).getVisibility());

        // Entry 4 rotates the slot's image by 90 degrees.
        Screens.longPress(second, 4);
        assertEquals(90, second.getOrientation());

        // Entry 0 starts the filter editor for a result on the stored copy.
        Screens.longPress(second, 0);
        Intent edit = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(stored.getAbsolutePath(), edit.getStringExtra("image"));
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, edit).setup().get();
        shadowOf(filter).clickMenuItem(R.id.save);
        Intent result = shadowOf(filter).getResultIntent();
        shadowOf(frame).receiveResult(edit, Activity.RESULT_OK, result);
        // After the result comes back, the stored copy must hold exactly the bytes of the file
        // named by "ImageUri".
        assertArrayEquals(Files.readAllBytes(new File(Uri.parse(result.getStringExtra("ImageUri")).getPath()).toPath()),
                Files.readAllBytes(stored.toPath()));

        OneCollageFrame plain = Screens.openEditor(OneCollageFrame.class,
                new Intent().putExtra("Position", 2).putExtra("Path", a.getAbsolutePath()));
        // The one-photo frame's menu has four entries, one fewer than a slot in a multi-photo
        // frame.
        assertEquals(4, Screens.longPress(plain.findViewById(R.id.img_main)).getListView().getCount());
    }

    @Test
    public void saveAndTheBackDialogBothLeadToShare() throws Exception {
        File photo = Screens.jpeg("DCIM/a.jpg", Color.RED);
        Intent intent = new Intent().putExtra("Position", 1).putExtra("Path", new String[]{photo.getAbsolutePath(), photo.getAbsolutePath()});
        TwoCollageFrame frame = Screens.openEditor(TwoCollageFrame.class, intent);
        shadowOf(frame).clickMenuItem(R.id.save);
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("ImagePath")).isFile());
        // Saving also finishes the editor.
        assertTrue(frame.isFinishing());

        // The same intent is reused. Each putExtra below replaces "Path" in place, while
        // "Position" stays 1.
        Screens.saveFromBackDialog(Screens.openEditor(TwoCollageFrame.class, intent));
        // The one-photo editor needs "Path" as a plain string, not an array.
        Screens.saveFromBackDialog(Screens.openEditor(OneCollageFrame.class, intent.putExtra("Path", photo.getAbsolutePath())));
        // "Path" is switched back to an array, with one photo for the three-slot frame.
        Screens.saveFromBackDialog(Screens.openEditor(ThreeCollageFrame.class, intent.putExtra("Path", new String[]{photo.getAbsolutePath()})));
    }

    @Test
    public void anUnreadablePhotoLeavesTheSlotOnItsPickerAndStopsTheLoading() throws Exception {
        File broken = Screens.jpeg("DCIM/broken.jpg", Color.RED);
        Files.write(broken.toPath(), "not a photo".getBytes());
        // openEditor waits for the gears to stop.
        Screens.openEditor(OneCollageFrame.class, new Intent().putExtra("Position", 0).putExtra("Path", broken.getAbsolutePath()));
        TwoCollageFrame two = Screens.openEditor(TwoCollageFrame.class,
                new Intent().putExtra("Position", 0).putExtra("Path", new String[]{broken.getAbsolutePath()}));
        two.findViewById(R.id.img_main_select2).performClick();
        Screens.pick(broken);
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        // After the failed pick the slot keeps showing its picker.
        assertEquals(View.VISIBLE, two.findViewById(R.id.img_main_select2).getVisibility());
    }
}
