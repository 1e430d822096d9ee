package com.fendavio.oilpainting.doubleexposure.bost;

import com.fendavio.oilpainting.doubleexposure.R;

/**
 * Drawables the screens share: the backdrop, and the categories and sets of the background,
 * overlay and sticker tools. Category positions are fixed: the editors act on each by its index.
 * Each set's Thumb and Orignal arrays are read at the same index.
 */
public class AllStaticData {

    /** The backdrop behind the share screen and the editors. */
    public static int BackgroundImage = R.drawable.background_image;

    /** Background: 0 gallery, 1 colour, 2 set one, 3 set two. */
    public static Integer[] RBackgtoundCatagoryThumb = {R.drawable.bg_cat_gallery, R.drawable.bg_cat_colour,
            R.drawable.bg_cat_one, R.drawable.bg_cat_two};
    public static Integer[] RBackgtoundOneThumb = {R.drawable.bg_one_1, R.drawable.bg_one_2, R.drawable.bg_one_3};
    public static Integer[] RBackgtoundOneOrignal = RBackgtoundOneThumb;
    public static Integer[] RBackgtoundTwoThumb = {R.drawable.bg_two_1, R.drawable.bg_two_2, R.drawable.bg_two_3};
    public static Integer[] RBackgtoundTwoOrignal = RBackgtoundTwoThumb;

    /** Overlay: 0 none, 1 set one, 2 set two. */
    public static Integer[] ROverlayCatagoryThumb = {R.drawable.overlay_cat_none, R.drawable.overlay_cat_one,
            R.drawable.overlay_cat_two};
    public static Integer[] ROverlayOneThumb = {R.drawable.overlay_one_1, R.drawable.overlay_one_2, R.drawable.overlay_one_3};
    public static Integer[] ROverlayOneOrignal = ROverlayOneThumb;
    public static Integer[] ROverlayTwoThumb = {R.drawable.overlay_two_1, R.drawable.overlay_two_2, R.drawable.overlay_two_3};
    public static Integer[] ROverlayTwoOrignal = ROverlayTwoThumb;

    /** Sticker: 0 set one, 1 set two. Originals are decoded as bitmaps. */
    public static Integer[] RStickerCatagoryThumb = {R.drawable.sticker_cat_one, R.drawable.sticker_cat_two};
    public static Integer[] RStickerOneThumb = {R.drawable.sticker_one_1, R.drawable.sticker_one_2, R.drawable.sticker_one_3};
    public static Integer[] RStickerOneOrignal = RStickerOneThumb;
    public static Integer[] RStickerTwoThumb = {R.drawable.sticker_two_1, R.drawable.sticker_two_2, R.drawable.sticker_two_3};
    public static Integer[] RStickerTwoOrignal = RStickerTwoThumb;
}
