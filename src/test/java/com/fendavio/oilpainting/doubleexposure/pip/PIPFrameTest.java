/*
 * Robolectric tests for the picture-in-picture editor, PIPFrame. The first test walks from PIPGrid
 * through the photo picker into the frame. It checks the "position" extra (lower case here, unlike
 * the collage editors' "Position") and the copy stored in .pipcollagetemp/IMG1.jpeg. The other
 * tests open the frame straight from an intent through the open helpers. They cover the sticker
 * strip and its delete handle, and the text tool with its colour picker. They also cover the
 * long-press menu (rotate, edit, change), saving to the app folder and sharing, the back dialog,
 * and an unreadable photo.
 */
package com.fendavio.oilpainting.doubleexposure.pip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fendavio.oilpainting.doubleexposure.Screens;
import com.fendavio.oilpainting.doubleexposure.R;
import com.fendavio.oilpainting.doubleexposure.ShareActivitySingle;
import com.fendavio.oilpainting.doubleexposure.TextFormatActivity;
import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;
import com.fendavio.oilpainting.doubleexposure.new_sticker.StickerView;
import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPFrameTest {

    @Test
    public void gridFramePhotoOpensTheFrameWithThePhoto() throws Exception {
        File photo = Screens.jpeg("DCIM/holiday.jpg", Color.RED);
        PIPGrid grid = Robolectric.buildActivity(PIPGrid.class).setup().get();
        GridView frames = (GridView) grid.findViewById(R.id.frames);
        // The PIP grid offers ten frames.
        assertEquals(10, frames.getAdapter().getCount());
        // The third frame is tapped with a null view, position and id both 2.
        frames.performItemClick(null, 2, 2);
        Screens.pick(photo);

        Intent intent = Screens.nextStarted();
        assertEquals(PIPFrame.class.getName(), intent.getComponent().getClassName());
        // The tapped index travels as "position", in lower case; -1 makes a missing extra fail.
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(photo.getAbsolutePath(), intent.getStringExtra("Path"));
        final PIPFrame pip = Robolectric.buildActivity(PIPFrame.class, intent).setup().get();
        SubsamplingScaleImageView main = (SubsamplingScaleImageView) pip.findViewById(R.id.img_main);
        // processLout going GONE marks the end of loading, so the decoded size is only read after
        // it.
        Screens.waitUntil(pip, () -> pip.findViewById(R.id.processLout).getVisibility() == View.GONE);
        assertEquals(40, main.getSWidth());
        File stored = new File(Environment.getExternalStorageDirectory(), ".pipcollagetemp/IMG1.jpeg");
        // The stored temp copy must be byte-for-byte the picked photo, not a re-encoded one.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(stored.toPath()));
    }

    @Test
    public void stickerFromTheStripLandsAndItsDeleteHandleRemovesIt() throws Exception {
        PIPFrame pip = open();
        pip.findViewById(R.id.card_view_unselect1).performClick();
        Screens.tap((TwoWayGridView) pip.findViewById(R.id.gridviewForBOSTCatagory), 1);
        // Item 2 of category 1 in the strip adds one sticker.
        Screens.tap((TwoWayGridView) pip.findViewById(R.id.gridviewForBOSTItem), 2);
        FrameLayout stickers = (FrameLayout) pip.findViewById(R.id.StickerLayout);
        assertEquals(1, stickers.getChildCount());
        StickerView sticker = (StickerView) stickers.getChildAt(0);
        // mStickers tracks the sticker views alongside the layout's children, and both must change
        // together.
        assertEquals(1, pip.mStickers.size());
        // Idling lets layout run, so the sticker's content rectangle and the layout width are real
        // values.
        shadowOf(Looper.getMainLooper()).idle();

        RectF content = sticker.getContentRect();
        // A new sticker lands centred horizontally, within one pixel.
        assertEquals(stickers.getWidth() / 2f, content.centerX(), 1);
        // A down and up at the content rectangle's top-left corner hits the delete handle. This
        // removes the view and its mStickers entry.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, content.left, content.top, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, content.left, content.top, 0));
        assertEquals(0, stickers.getChildCount());
        assertTrue(pip.mStickers.isEmpty());
    }

    @Test
    public void textToolAddsTheTypedTextInItsColourAsASticker() throws Exception {
        final PIPFrame pip = open();
        pip.findViewById(R.id.card_view_unselect2).performClick();
        Screens.waitUntil(pip, () -> shadowOf(pip).peekNextStartedActivityForResult() != null);
        Intent textIntent = shadowOf(pip).getNextStartedActivityForResult().intent;
        assertEquals(TextFormatActivity.class.getName(), textIntent.getComponent().getClassName());

        TextFormatActivity text = Robolectric.buildActivity(TextFormatActivity.class, textIntent).setup().get();
        text.findViewById(R.id.done).performClick();
        // Done with an empty text keeps the text screen open and only toasts.
        assertFalse(text.isFinishing());
        assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());

        ((EditText) text.findViewById(R.id.text)).setText("Hi");
        // The colour button opens the picker fragment tagged "d"; idling commits it before the
        // lookup.
        text.findViewById(R.id.text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) text.getFragmentManager().findFragmentByTag("d");
        ViewGroup sliders = (ViewGroup) picker.getView();
        ((SeekBar) sliders.getChildAt(3)).setProgress(0);
        ((SeekBar) sliders.getChildAt(4)).setProgress(0);
        Screens.find(sliders, Button.class).performClick();
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());

        // Returning the result adds the text as a sticker, the first entry in mStickers.
        shadowOf(pip).receiveResult(textIntent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        StickerView sticker = pip.mStickers.get(0);
        // Idling lays the sticker out so its width and height are non-zero for the bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        sticker.setFocusable(false);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        RectF content = sticker.getContentRect();
        boolean red = false;
        // Only the row through the content's vertical centre is scanned; one pure red pixel on it
        // is enough.
        for (int x = (int) content.left; x < content.right; x++) {
            red |= drawn.getPixel(x, (int) content.centerY()) == Color.RED;
        }
        assertTrue(red);
    }

    @Test
    public void longPressRotatesAndEditsThePhoto() throws Exception {
        PIPFrame pip = open();
        SubsamplingScaleImageView main = (SubsamplingScaleImageView) pip.findViewById(R.id.img_main);
        // In this frame's menu, rotate is entry 3 and the turn is 90 degrees.
        Screens.longPress(main, 3);
        assertEquals(90, main.getOrientation());

        // Entry 0 starts FilterActivity for a result on the stored photo.
        Screens.longPress(main, 0);
        Intent edit = shadowOf(pip).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), edit.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, edit).setup().get();
        ((ViewGroup) filter.findViewById(R.id.filters)).getChildAt(3).performClick();
        shadowOf(filter).clickMenuItem(R.id.save);
        Intent result = shadowOf(filter).getResultIntent();
        shadowOf(pip).receiveResult(edit, Activity.RESULT_OK, result);
        // "image" names the file the frame keeps; after the result it must equal the filter's
        // output.
        File stored = new File(edit.getStringExtra("image"));
        assertArrayEquals(Files.readAllBytes(new File(Uri.parse(result.getStringExtra("ImageUri")).getPath()).toPath()),
                Files.readAllBytes(stored.toPath()));
    }

    @Test
    public void changeLeftWithoutAChoiceSaysSo() throws Exception {
        PIPFrame pip = open();
        // Entry 1 opens the photo picker to change the photo.
        Screens.longPress(pip.findViewById(R.id.img_main), 1);
        // With no files given, Screens.pick returns the picker activity so the test can leave it
        // without a choice.
        PhotoSelectActivity picker = Screens.pick();
        picker.onBackPressed();
        assertEquals("No photo chosen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheFrameAndOpensShare() throws Exception {
        PIPFrame pip = open();
        shadowOf(pip).clickMenuItem(R.id.save);
        File[] saved = Screens.appFolder().listFiles();
        // Exactly one file in the app folder means the save wrote a single image.
        assertEquals(1, saved.length);
        // decodeFile returning non-null shows the saved file is a readable image.
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        Intent share = shadowOf(pip).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("ImagePath"));
        assertTrue(pip.isFinishing());

        // With the app folder deleted, the back-dialog save below must work without that folder
        // being there.
        FileUtils.deleteDirectory(Screens.appFolder());
        Screens.saveFromBackDialog(open());
    }

    @Test
    public void anUnreadablePhotoStopsTheLoadingAndCannotBeChosen() throws Exception {
        File broken = Screens.jpeg("DCIM/broken.jpg", Color.RED);
        Files.write(broken.toPath(), "not a photo".getBytes());
        // openEditor waits for the gears to stop.
        PIPFrame pip = open(new Intent().putExtra("position", 0).putExtra("Path", broken.getAbsolutePath()));
        Screens.longPress(pip.findViewById(R.id.img_main), 1);
        // Choosing the broken file again through the change entry must be refused with a toast.
        Screens.pick(broken);
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeSavingAsksAndExitCloses() throws Exception {
        PIPFrame pip = open();
        pip.onBackPressed();
        // Back before saving only shows a SweetAlertDialog; the activity keeps running.
        assertFalse(pip.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog);
        // The dialog's cancel button closes the editor.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(pip.isFinishing());
    }

    private PIPFrame open() throws Exception {
        // Each call writes a blue photo at DCIM/photo.jpg and opens the frame with it at position
        // 0.
        File photo = Screens.jpeg("DCIM/photo.jpg", Color.BLUE);
        return open(new Intent().putExtra("position", 0).putExtra("Path", photo.getAbsolutePath()));
    }

    private PIPFrame open(Intent intent) throws Exception {
        return Screens.openEditor(PIPFrame.class, intent);
    }
}
