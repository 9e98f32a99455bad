/*
 * Stand-in for the video player's data loader log switch (a player can't be had here).
 */
package com.bykv.vk.component.ttvideo.mediakit.medialoader;

import android.util.Log;

public class AVMDLLog {
    public static void turnOn(int level, int on) {
        Log.i("AVMDLLog", "turnOn: " + level + " " + on);
    }
}
