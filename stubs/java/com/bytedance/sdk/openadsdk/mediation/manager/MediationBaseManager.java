/*
 * Stand-in for the ad SDK's mediation manager (the ad SDK can't be had here).
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
