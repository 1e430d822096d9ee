package com.fendavio.oilpainting.doubleexposure.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept between runs: the day of the month home last saw.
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
}
