package com.fendavio.oilpainting.doubleexposure.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fendavio.oilpainting.doubleexposure.R;
import com.fendavio.oilpainting.doubleexposure.Splashscreen;

/**
 * Shown when back is pressed on home while online: the ad's place and an Exit button, which
 * closes home too. Back returns home.
 */
public class AdScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_screen);
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Splashscreen.handler.sendEmptyMessage(111);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Appdata.RateDialogVariable = 1;
        super.onBackPressed();
    }
}
