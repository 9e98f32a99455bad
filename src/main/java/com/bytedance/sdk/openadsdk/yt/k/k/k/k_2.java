package com.bytedance.sdk.openadsdk.yt.k.k.k;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import bridge.ValueSetUtils;

import java.util.function.Function;

/**
 * Receives event bundles as a SparseArray and turns them into calls on the full-screen video
 * listener.
 */
public class k_2 implements Function {

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener p;
    private ValueSet k;

    public k_2(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        this.p = listener;
        k = ValueSetUtils.EMPTY;
    }

    @Override
    public Object apply(Object sparseArray) {
        return k((SparseArray<Object>) sparseArray);
    }

    // Forwards the event id stored under key -99999987 to the listener
    public Object k(SparseArray<Object> param) {
        // With no listener every event is dropped; the method returns null either way.
        if (p == null) {
            return null;
        }

        int eventType = ValueSetUtils.fromSparseArray(param).valueSet().intValue(-99999987);
        // Ids outside 131101 to 131105 match no case and are ignored.
        switch (eventType) {
            case 131101:
                p.onAdShow();
                break;
            case 131102:
                p.onAdVideoBarClick();
                break;
            case 131103:
                p.onAdClose();
                break;
            case 131104:
                p.onVideoComplete();
                break;
            case 131105:
                p.onSkippedVideo();
                break;
        }

        return null;
    }

}
