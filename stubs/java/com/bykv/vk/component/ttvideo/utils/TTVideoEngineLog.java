/*
 * Stand-in for the video player engine's log switch (a player can't be had here).
 */
package com.bykv.vk.component.ttvideo.utils;

import android.util.Log;

public class TTVideoEngineLog {
    public static void turnOn(int level, int on) {
        Log.i("TTVideoEngineLog", "turnOn: " + level + " " + on);
    }
}
