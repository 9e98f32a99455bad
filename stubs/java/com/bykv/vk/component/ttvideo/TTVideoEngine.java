/*
 * Stand-in for the video player engine (a player can't be had here): each call logs what reached it.
 */
package com.bykv.vk.component.ttvideo;

import android.content.Context;
import android.util.Log;

import com.bykv.vk.component.ttvideo.log.VideoEventEngineUploader;

import java.util.Arrays;

public class TTVideoEngine {
    private static final String TAG = "TTVideoEngine";

    public TTVideoEngine(Context context, int type) {
        Log.i(TAG, "new TTVideoEngine: type " + type);
    }

    public static void startDataLoader(Context context) {
        Log.i(TAG, "startDataLoader");
    }

    public void setIntOption(int key, int value) {
        Log.i(TAG, "setIntOption: " + key + "=" + value);
    }

    public void setMaxRetryCount(int count) {
        Log.i(TAG, "setMaxRetryCount: " + count);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        Log.i(TAG, "setScreenOnWhilePlaying: " + screenOn);
    }

    public static void setCacheInfoLists(String[] keys, long[] sizes) {
        Log.i(TAG, "setCacheInfoLists: " + Arrays.toString(keys) + " " + Arrays.toString(sizes));
    }

    public static void setStringValue(int key, String value) {
        Log.i(TAG, "setStringValue: " + key + "=" + value);
    }

    public static void setIntValue(int key, int value) {
        Log.i(TAG, "setIntValue: " + key + "=" + value);
    }

    public static void setVideoEventUploader(VideoEventEngineUploader uploader) {
        Log.i(TAG, "setVideoEventUploader: " + uploader);
    }
}
