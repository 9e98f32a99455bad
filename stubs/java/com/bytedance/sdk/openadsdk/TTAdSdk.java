/*
 * Stand-in for the ad SDK's entry point (the ad SDK can't be had here).
 */
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        Log.i("TTAdSdk", "getAdManager");
        return new TTAdManager();
    }
}
