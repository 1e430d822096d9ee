package com.fendavio.oilpainting.doubleexposure.bost;

import com.fendavio.oilpainting.doubleexposure.R;

/**
 * Drawables the screens share.
 */
public class AllStaticData {

    /** The backdrop behind the share screen and the editors. */
    public static int BackgroundImage = R.drawable.background_image;
}
