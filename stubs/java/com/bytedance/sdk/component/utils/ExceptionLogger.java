/*
 * Stand-in for the ad SDK's exception logger (the ad SDK can't be had here): logs the Throwable.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class ExceptionLogger {
    public static void log(Throwable throwable) {
        Log.e("ExceptionLogger", "exception", throwable);
    }
}
