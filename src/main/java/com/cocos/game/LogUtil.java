/*
 * Thin wrappers over android.util.Log in three forms for each of error, info and warning: a plain
 * message, a message with a Throwable, and a String.format pattern with arguments. isTestMode
 * controls info and warning output, while errors are logged whatever the flag is set to.
 */
package com.cocos.game;

import android.util.Log;

public class LogUtil {
    /**
     * Nothing in this class assigns it, so it stays true and every level logs.
     */
    private static boolean isTestMode = true;

    public static void e(String tag, String message) {
        if (isTestMode) {
            Log.e(tag, message);
        } else {
            Log.e(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (isTestMode) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (isTestMode) {
            Log.w(tag, message);
        }
    }


    public static void e(String tag, String message, Throwable tr) {
        if (isTestMode) {
            Log.e(tag, message, tr);
        } else {
            Log.e(tag, message, tr);
        }
    }

    public static void i(String tag, String message, Throwable tr) {
        if (isTestMode) {
            Log.i(tag, message, tr);
        }
    }

    public static void w(String tag, String message, Throwable tr) {
        if (isTestMode) {
            Log.w(tag, message, tr);
        }
    }


    /**
     * String.format throws IllegalFormatException if the pattern and the args do not match.
     */
    public static void e(String tag, String format, Object... args) {
        if (isTestMode) {
            Log.e(tag, String.format(format, args));
        } else {
            Log.e(tag, String.format(format, args));
        }
    }

    /**
     * The message is formatted only when the flag lets it through.
     */
    public static void i(String tag, String format, Object... args) {
        if (isTestMode) {
            Log.i(tag, String.format(format, args));
        }
    }

    public static void w(String tag, String format, Object... args) {
        if (isTestMode) {
            Log.w(tag, String.format(format, args));
        }
    }
}
