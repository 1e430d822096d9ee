package com.fendavio.oilpainting.doubleexposure.pip;

import com.fendavio.oilpainting.doubleexposure.FrameGrid;

/**
 * The ten PIP frames; PIPFrame reads the index as "position".
 */
public class PIPGrid extends FrameGrid {

    public PIPGrid() {
        super(10, 1, PIPFrame.class, "position");
    }
}
