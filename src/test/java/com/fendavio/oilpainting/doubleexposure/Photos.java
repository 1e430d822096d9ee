package com.fendavio.oilpainting.doubleexposure;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test photos on Robolectric's external storage. */
public class Photos {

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
}
