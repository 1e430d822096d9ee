package com.fendavio.oilpainting.doubleexposure.collage;

import com.fendavio.oilpainting.doubleexposure.FrameGrid;

/**
 * The eight collage frames for 3 photos.
 */
public class ThreeCollageGrid extends FrameGrid {

    public ThreeCollageGrid() {
        super(8, 3, ThreeCollageFrame.class, "Position");
    }
}
