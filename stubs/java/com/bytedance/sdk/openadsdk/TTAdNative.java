/*
 * Stand-in for the ad SDK's ad loader (the ad SDK can't be had here). A load answers on the main
 * thread, as the SDK's network load would: an empty code id gets onError, any other a new ad.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdNative {
    private static final String TAG = "TTAdNative";

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i(TAG, "loadRewardVideoAd: " + adSlot.getCodeId());
        new Handler(Looper.getMainLooper()).post(() -> {
            String codeId = adSlot.getCodeId();
            if (codeId == null || codeId.isEmpty()) {
                listener.onError(40006, "code id is empty");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
