package com.fendavio.oilpainting.doubleexposure;

import android.os.Bundle;

/**
 * Shares the one picture an editor has just saved ("ImagePath"): the share pager with that
 * picture as its only page.
 */
public class ShareActivitySingle extends ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ShareActivity appends "ImagePath" to the saved files it is given: here, none.
        getIntent().putExtra("FilePathStrings", new String[0]);
        super.onCreate(savedInstanceState);
    }
}
