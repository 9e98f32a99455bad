/*
 * Stand-in for the ad SDK's MediationAdSlot (the ad SDK can't be had here).
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.util.Log;

public class MediationAdSlot {

    public static class Builder {
        private boolean muted;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            Log.i("MediationAdSlot", "build: muted " + muted);
            // muted is only logged here; the SDK's slot keeps it.
            return new MediationAdSlot();
        }
    }
}
