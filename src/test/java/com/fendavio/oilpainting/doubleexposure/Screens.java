package com.fendavio.oilpainting.doubleexposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test photos on Robolectric's external storage, and the screens driven as a user would. */
public class Screens {

    /** A solid-colour JPEG at the given path under external storage. */
    public static File jpeg(String relativePath, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The app folder where the editors save. */
    public static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "PIP Collage");
    }

    /** The activity started last, by any screen. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the picker that a screen has just started and taps these photos (then Done, if it has one). */
    public static PhotoSelectActivity pick(File... photos) {
        Intent intent = nextStarted();
        assertEquals(PhotoSelectActivity.class.getName(), intent.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        assertEquals(Color.WHITE, find(picker.getWindow().getDecorView(), TextView.class).getCurrentTextColor());
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (File photo : photos) {
            int position = 0;
            while (!grid.getAdapter().getItem(position).equals(photo.getAbsolutePath())) {
                position++;
            }
            grid.performItemClick(null, position, position);
        }
        Button done = find(picker.getWindow().getDecorView(), Button.class);
        if (done != null) {
            done.performClick();
        }
        return picker;
    }

    /** The first view of that class in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper and draws the screen (Robolectric has no display to draw it), letting
     * background work finish, until the condition holds (10 s at most).
     */
    public static void waitUntil(Activity activity, Callable<Boolean> condition) throws Exception {
        View screen = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Holds a finger on the view until its option list shows. */
    public static AlertDialog longPress(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Holds a finger on the view until its option list shows, then picks that option. */
    public static void longPress(View view, int option) {
        longPress(view).getListView().performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an editor and waits until its photos have loaded. */
    public static <T extends Activity> T openEditor(Class<T> editor, Intent intent) throws Exception {
        final T activity = Robolectric.buildActivity(editor, intent).setup().get();
        waitUntil(activity, () -> activity.findViewById(R.id.processLout).getVisibility() == View.GONE);
        return activity;
    }

    /** Taps the entry at that position of a category or item strip. */
    public static void tap(TwoWayGridView strip, int position) {
        ((ViewGroup) strip.getChildAt(0)).getChildAt(position).performClick();
    }

    /** Back, Save, then Share: the saved picture goes to the share screen. */
    public static void saveFromBackDialog(Activity frame) {
        frame.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("ImagePath")).isFile());
        assertTrue(frame.isFinishing());
    }
}
