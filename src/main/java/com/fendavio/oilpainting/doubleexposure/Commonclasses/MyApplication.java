package com.fendavio.oilpainting.doubleexposure.Commonclasses;

import android.app.Application;

/**
 * The app's Application: gives the classes that are handed no Context one to use.
 */
public class MyApplication extends Application {

    static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
