package com.fendavio.oilpainting.doubleexposure.collage;

import com.fendavio.oilpainting.doubleexposure.FrameGrid;

/**
 * The eight collage frames for 6 photos.
 */
public class SixCollageGrid extends FrameGrid {

    public SixCollageGrid() {
        super(8, 6, SixCollageFrame.class, "Position");
    }
}
