package com.fendavio.oilpainting.doubleexposure.collage;

import com.fendavio.oilpainting.doubleexposure.FrameGrid;

/**
 * The eight collage frames for one photo.
 */
public class OneCollageGrid extends FrameGrid {

    public OneCollageGrid() {
        super(8, 1, OneCollageFrame.class, "Position");
    }
}
