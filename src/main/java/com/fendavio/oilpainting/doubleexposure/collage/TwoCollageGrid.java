package com.fendavio.oilpainting.doubleexposure.collage;

import com.fendavio.oilpainting.doubleexposure.FrameGrid;

/**
 * The eight collage frames for 2 photos.
 */
public class TwoCollageGrid extends FrameGrid {

    public TwoCollageGrid() {
        super(8, 2, TwoCollageFrame.class, "Position");
    }
}
