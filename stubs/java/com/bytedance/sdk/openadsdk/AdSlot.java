/*
 * Stand-in for the ad SDK's AdSlot (the ad SDK can't be had here): keeps the code id that
 * TTAdNative checks.
 */
package com.bytedance.sdk.openadsdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * This stub drops orientation and the mediation slot; the SDK's AdSlot keeps both.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            Log.i("AdSlot", "build: codeId " + codeId);
            return new AdSlot(codeId);
        }
    }
}
