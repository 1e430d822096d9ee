/*
 * Writes a log message to Android's log under one tag.
 */
package cn.finalteam.galleryfinal.utils;

import android.util.Log;

public class Logger {

    public static void print(String msg) {
        Log.d("Logger", msg);
    }
}
