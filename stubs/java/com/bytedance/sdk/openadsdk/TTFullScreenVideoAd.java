/*
 * Stand-in for the ad SDK's full-screen video ad (the ad SDK can't be had here): only the
 * listener the event bridge calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
