/*
 * Adapts GalleryFinal's image loader to Glide: each picker thumbnail is loaded from its file path,
 * decoded at the cell's size, centre-cropped and kept out of Glide's disk cache.
 */
package com.fendavio.oilpainting.doubleexposure.gellery_action;

import android.app.Activity;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Draws the photo picker's thumbnails with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load("file://" + path).override(width, height).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
