/*
 * Replacement for GalleryFinal's ThemeConfig (see GalleryFinal.java). The picker uses the title
 * bar colours, the preview background and the colour of a selected photo (all colour values). It
 * has no editor, crop bar or folder list, so their settings are accepted and unused.
 */
package cn.finalteam.galleryfinal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ThemeConfig {

    final int titleBarTextColor;
    final int titleBarBgColor;
    final int checkSelectedColor;
    final Drawable previewBg;

    private ThemeConfig(Builder builder) {
        titleBarTextColor = builder.titleBarTextColor;
        titleBarBgColor = builder.titleBarBgColor;
        checkSelectedColor = builder.checkSelectedColor;
        previewBg = builder.previewBg;
    }

    public static class Builder {
        private int titleBarTextColor = Color.WHITE;
        private int titleBarBgColor = Color.BLACK;
        private int checkSelectedColor = Color.BLACK;
        private Drawable previewBg;

        public Builder setTitleBarTextColor(int color) {
            titleBarTextColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public Builder setPreviewBg(Drawable drawable) {
            previewBg = drawable;
            return this;
        }

        public Builder setEditPhotoBgTexture(Drawable drawable) {
            return this;
        }

        public Builder setCropControlColor(int color) {
            return this;
        }

        public Builder setIconFolderArrow(int drawableRes) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
