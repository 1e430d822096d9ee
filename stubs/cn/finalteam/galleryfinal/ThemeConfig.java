/*
 * Replacement for GalleryFinal's ThemeConfig (see GalleryFinal.java). The picker uses the title
 * bar colours (colour resource ids, as the app passes them), the preview background and the colour
 * of a selected photo (a colour value). It has no editor, crop bar or folder list, so their
 * settings are accepted and unused.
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
        private int titleBarTextColor = android.R.color.white;
        private int titleBarBgColor = android.R.color.black;
        private int checkSelectedColor = Color.BLACK;
        private Drawable previewBg;

        public Builder setTitleBarTextColor(int colorRes) {
            titleBarTextColor = colorRes;
            return this;
        }

        public Builder setTitleBarBgColor(int colorRes) {
            titleBarBgColor = colorRes;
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

        public Builder setCropControlColor(int colorRes) {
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
