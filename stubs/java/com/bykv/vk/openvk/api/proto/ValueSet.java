/*
 * Stand-in for the ad SDK's ValueSet (the ad SDK can't be had here).
 */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);
}
