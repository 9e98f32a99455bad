/*
 * Stand-in for the ad SDK's eCPM info of a shown ad (the ad SDK can't be had here).
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();

    String getSlotId();
}
