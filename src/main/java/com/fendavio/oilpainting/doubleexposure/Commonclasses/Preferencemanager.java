package com.fendavio.oilpainting.doubleexposure.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept between runs: the day of the month home last saw and how many times
 * home was launched.
 */
public class Preferencemanager {

    private static SharedPreferences preferences() {
        return MyApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getDate() {
        return preferences().getInt("date", 0);
    }

    public static void setdate(int date) {
        preferences().edit().putInt("date", date).apply();
    }

    public static int getLaunchcount() {
        return preferences().getInt("launchcount", 0);
    }

    public static void setlaunchcount(int launchcount) {
        preferences().edit().putInt("launchcount", launchcount).apply();
    }
}
