package com.fendavio.oilpainting.doubleexposure.Commonclasses;

/**
 * Values the screens share while the app runs.
 */
public class Appdata {

    public static int screenwidth;
    public static int screenHeight;
    /** 1 once the ad screen hands back to home, which then shows one more ad. */
    public static int RateDialogVariable;
}
