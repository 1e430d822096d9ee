package com.fendavio.oilpainting.doubleexposure.collage;

import com.fendavio.oilpainting.doubleexposure.FrameGrid;

/**
 * The eight collage frames for 5 photos.
 */
public class FiveCollageGrid extends FrameGrid {

    public FiveCollageGrid() {
        super(8, 5, FiveCollageFrame.class, "Position");
    }
}
