/*
 * Checks the bridge between the sender k_2 and a full-screen video listener: the sender wraps the
 * receiver k_2, which wraps the listener, and each sender call is expected to land in exactly one
 * listener method, recorded by name in calls.
 */
package com.bytedance.sdk.openadsdk.yt;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoBridgeTest {

    /**
     * Filled by the listener below in arrival order and shared by both tests, which each start
     * from a new test object.
     */
    private final List<String> calls = new ArrayList<>();

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener =
            new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    calls.add("onAdShow");
                }

                @Override
                public void onAdVideoBarClick() {
                    calls.add("onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    calls.add("onAdClose");
                }

                @Override
                public void onVideoComplete() {
                    calls.add("onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    calls.add("onSkippedVideo");
                }
            };

    /**
     * Calls all five sender methods in one fixed order, so an expected list lines up with it
     * position by position.
     */
    private static void sendAll(com.bytedance.sdk.openadsdk.yt.k.p.k.k_2 sender) {
        sender.ak();
        sender.i();
        sender.k();
        sender.p();
        sender.q();
    }

    @Test
    public void eachSenderMethodReachesItsListenerMethod() {
        sendAll(new com.bytedance.sdk.openadsdk.yt.k.p.k.k_2(
                new com.bytedance.sdk.openadsdk.yt.k.k.k.k_2(listener)));

        // The list follows sendAll's call order, so a bridge that routed two sender methods to
        // each other's listener methods would show as two entries trading places here.
        assertEquals(List.of("onVideoComplete", "onSkippedVideo", "onAdShow", "onAdVideoBarClick", "onAdClose"),
                calls);
    }

    @Test
    public void eventsAreDroppedWithNoListener() {
        // a receiver with no listener, and a sender with no function
        sendAll(new com.bytedance.sdk.openadsdk.yt.k.p.k.k_2(new com.bytedance.sdk.openadsdk.yt.k.k.k.k_2(null)));
        // Both chains must tolerate the gap without throwing and without adding anything to calls.
        sendAll(new com.bytedance.sdk.openadsdk.yt.k.p.k.k_2(null));

        assertEquals(List.of(), calls);
    }
}
