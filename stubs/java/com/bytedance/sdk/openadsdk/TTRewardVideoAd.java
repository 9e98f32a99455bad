/*
 * Stand-in for the ad SDK's reward video ad (the ad SDK can't be had here): showing it plays a
 * whole watch through the listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private static final String TAG = "TTRewardVideoAd";

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        Log.i(TAG, "setDownloadListener");
    }

    public MediationBaseManager getMediationManager() {
        return null;
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i(TAG, "showRewardVideoAd");
        if (listener == null) {
            return;
        }
        // All four callbacks fire before this returns; the SDK opens its own ad screen and calls
        // back as the user watches.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardArrived(true, 0, new Bundle());
        listener.onAdClose();
    }
}
