/*
 * Turns a SparseArray of full-screen video ad event arguments into calls on a
 * FullScreenVideoAdInteractionListener. apply casts its argument and passes it to k, which reads
 * the event code and calls the one listener method that matches it.
 */
package com.bytedance.sdk.openadsdk.yt.k.k.k;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import bridge.ValueSetUtils;

import java.util.function.Function;

public class k_2 implements Function {

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;
    private ValueSet valueSet;

    public k_2(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
        valueSet = ValueSetUtils.EMPTY;
    }

    @Override
    public Object apply(Object sparseArray) {
        // The cast is unchecked, so an argument that is not a SparseArray fails here with a
        // ClassCastException.
        return k((SparseArray<Object>) sparseArray);
    }

    // Forwards the event id stored under key -99999987 to the listener
    public Object k(SparseArray<Object> param) {
        // With no listener every event is dropped.
        if (listener == null) {
            return null;
        }

        // A code outside the five cases below matches nothing and no listener method is called.
        int eventType = ValueSetUtils.fromSparseArray(param).valueSet().intValue(-99999987);
        switch (eventType) {
            case 131101:
                listener.onAdShow();
                break;
            case 131102:
                listener.onAdVideoBarClick();
                break;
            case 131103:
                listener.onAdClose();
                break;
            case 131104:
                listener.onVideoComplete();
                break;
            case 131105:
                listener.onSkippedVideo();
                break;
        }

        // The result is null for every event, handled or not.
        return null;
    }

}
