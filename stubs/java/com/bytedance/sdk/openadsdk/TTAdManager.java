/*
 * Stand-in for the ad SDK's TTAdManager (the ad SDK can't be had here).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        Log.i("TTAdManager", "createAdNative");
        return new TTAdNative();
    }
}
