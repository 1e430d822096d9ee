package com.fendavio.oilpainting.doubleexposure.gellery_action;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide's requests while the photo picker's grid scrolls or flings, as configured.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(getContext()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(getContext()).pauseRequests();
    }
}
