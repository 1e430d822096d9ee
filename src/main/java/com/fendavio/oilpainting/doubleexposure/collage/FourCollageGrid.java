package com.fendavio.oilpainting.doubleexposure.collage;

import com.fendavio.oilpainting.doubleexposure.FrameGrid;

/**
 * The eight collage frames for 4 photos.
 */
public class FourCollageGrid extends FrameGrid {

    public FourCollageGrid() {
        super(8, 4, FourCollageFrame.class, "Position");
    }
}
