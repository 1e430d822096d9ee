/*
 * Robolectric tests with native graphics for the collage home and the four-, five- and six-photo
 * collage editors. Each test writes small JPEGs with Screens.jpeg and drives the real screens.
 * Some tests go through a frame grid with SmallCollageTest.fromGrid and check the slots with
 * SmallCollageTest.assertLoaded. Others open an editor straight from an intent whose "Position"
 * extra is the frame index and whose "Path" extra is an array of photo paths. FRAMES lists the
 * three editors so the save-from-back-dialog and broken-photo checks run once on each.
 */
package com.fendavio.oilpainting.doubleexposure.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavio.oilpainting.doubleexposure.MainActivity;
import com.fendavio.oilpainting.doubleexposure.R;
import com.fendavio.oilpainting.doubleexposure.Screens;
import com.fendavio.oilpainting.doubleexposure.ShareActivitySingle;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The collage home, and the collage editors for four, five and six photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LargeCollageTest {

    @Test
    public void collageHomeOpensTheGridOfEachCount() {
        // setup() runs create, start and resume, so the home grid already has its adapter when it
        // is read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView counts = (GridView) home.findViewById(R.id.gridViewOfOne);
        Class<?>[] grids = {OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class,
                FourCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
        // The home grid must hold exactly one entry per class in grids, six here, or the click
        // loop below would test the wrong mapping.
        assertEquals(grids.length, counts.getAdapter().getCount());
        // Position 3 is the fourth entry, which grids maps to FourCollageGrid.
        assertEquals("Four Frame", ((TextView) counts.getAdapter().getView(3, null, counts).findViewById(R.id.item_name)).getText());
        for (int i = 0; i < grids.length; i++) {
            // The item is clicked with a null view and with position and id both set to i, so the
            // home's click handling must work from the position alone.
            counts.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(grids[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachGridOpensItsFrameWithThePickedPhotos() throws Exception {
        File[] photos = new File[6];
        for (int i = 0; i < photos.length; i++) {
            // The red channel steps by 40 (0, 40 … 200 for i = 0..5), so the six photos differ and
            // stay within 0..255.
            photos[i] = Screens.jpeg("DCIM/p" + i + ".jpg", Color.rgb(40 * i, 0, 0));
        }
        // The third argument is the frame tapped in the grid (0, 6 and 7 here). The count given to
        // assertLoaded equals the number of photos picked.
        SmallCollageTest.assertLoaded(SmallCollageTest.fromGrid(FourCollageGrid.class, FourCollageFrame.class, 0,
                photos[0], photos[1], photos[2], photos[3]), 4);
        SmallCollageTest.assertLoaded(SmallCollageTest.fromGrid(FiveCollageGrid.class, FiveCollageFrame.class, 6,
                photos[0], photos[1], photos[2], photos[3], photos[4]), 5);
        SmallCollageTest.assertLoaded(SmallCollageTest.fromGrid(SixCollageGrid.class, SixCollageFrame.class, 7, photos), 6);
    }

    @Test
    public void fewerPhotosThanSlotsLeaveTheRestOnTheirPickers() throws Exception {
        File a = Screens.jpeg("DCIM/a.jpg", Color.RED);
        File b = Screens.jpeg("DCIM/b.jpg", Color.BLUE);
        // Two photos in a six-slot frame: assertLoaded checks slots 1–2 show photos and slots 3–6
        // still show their pickers.
        SmallCollageTest.assertLoaded(SmallCollageTest.fromGrid(SixCollageGrid.class, SixCollageFrame.class, 2, a, b), 2);
    }

    @Test
    public void slotMenuSetsTheBlurBackgroundAndSaveOpensShare() throws Exception {
        File red = Screens.jpeg("DCIM/a.jpg", Color.RED);
        File blue = Screens.jpeg("DCIM/b.jpg", Color.BLUE);
        // Three paths for a five-slot frame: red, red, blue. This puts the blue photo in
        // img_main3, the slot whose menu is used below.
        final FiveCollageFrame frame = Screens.openEditor(FiveCollageFrame.class, new Intent().putExtra("Position", 4)
                .putExtra("Path", new String[]{red.getAbsolutePath(), red.getAbsolutePath(), blue.getAbsolutePath()}));
        // The long-press menu of a slot in this frame lists five entries.
        assertEquals(5, Screens.longPress(frame.findViewById(R.id.img_main3)).getListView().getCount());
        // Entry 2 of slot 3's menu must fill img_blur from that slot's blue photo, as the wait
        // below checks.
        Screens.longPress(frame.findViewById(R.id.img_main3), 2);
        final ImageView blur = (ImageView) frame.findViewById(R.id.img_blur);
        // The condition needs both a bitmap drawable and a blue channel above 200 at (5,5). Any
        // other drawable, or one that is not blue, keeps the test waiting.
        Screens.waitUntil(frame, () -> blur.getDrawable() instanceof BitmapDrawable
                && Color.blue(((BitmapDrawable) blur.getDrawable()).getBitmap().getPixel(5, 5)) > 200);

        shadowOf(frame).clickMenuItem(R.id.save);
        Intent share = Screens.nextStarted();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        // The share intent must carry in "ImagePath" the path of a file the save actually wrote.
        assertTrue(new File(share.getStringExtra("ImagePath")).isFile());
    }

    /**
     * The three larger editors, shared by the back-dialog test and the broken-photo test.
     */
    static final List<Class<? extends Activity>> FRAMES = Arrays.asList(FourCollageFrame.class, FiveCollageFrame.class, SixCollageFrame.class);

    @Test
    public void backDialogSavesWhenTheAppFolderIsMissing() throws Exception {
        File red = Screens.jpeg("DCIM/a.jpg", Color.RED);
        for (Class<? extends Activity> editor : FRAMES) {
            // Each editor gets a single photo for a frame that has more slots, and must still save
            // through its back dialog.
            Screens.saveFromBackDialog(Screens.openEditor(editor,
                    new Intent().putExtra("Position", 0).putExtra("Path", new String[]{red.getAbsolutePath()})));
        }
    }

    @Test
    public void anUnreadablePhotoLeavesTheSlotOnItsPickerAndStopsTheLoading() throws Exception {
        File red = Screens.jpeg("DCIM/a.jpg", Color.RED);
        File broken = Screens.jpeg("DCIM/broken.jpg", Color.RED);
        // Overwriting the bytes keeps the .jpg name but makes the file impossible to decode.
        Files.write(broken.toPath(), "not a photo".getBytes());
        for (Class<? extends Activity> editor : FRAMES) {
            // The last photo does not load: the gears still stop (openEditor waits for that).
            Activity frame = Screens.openEditor(editor, new Intent().putExtra("Position", 0)
                    .putExtra("Path", new String[]{red.getAbsolutePath(), broken.getAbsolutePath()}));
            // Picker 3 is the first slot beyond the two given paths. Picking the broken file there
            // must toast and leave the picker showing.
            frame.findViewById(R.id.img_main_select3).performClick();
            Screens.pick(broken);
            assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, frame.findViewById(R.id.img_main_select3).getVisibility());
        }
    }
}
