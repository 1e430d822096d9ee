package com.fendavio.oilpainting.doubleexposure;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The collage home: hosts TabOneFragmentHomeActivity, the grid of the six frame counts.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
