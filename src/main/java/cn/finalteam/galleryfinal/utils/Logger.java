/*
 * Accepts a log message and discards it, since print has an empty body.
 */
package cn.finalteam.galleryfinal.utils;

public class Logger {

    public static void print(String msg) {
    }
}
