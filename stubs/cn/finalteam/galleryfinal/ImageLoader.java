/*
 * Replacement for GalleryFinal's ImageLoader (see GalleryFinal.java): the picker draws each
 * thumbnail through the loader the app configured.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
