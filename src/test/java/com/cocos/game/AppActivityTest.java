package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** What the game's script got, read from the JsbBridge stand-in's log. */
    static List<String> scriptGot() {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsbBridge")) {
            if (item.msg.startsWith("sendToScript: ")) {
                got.add(item.msg.substring("sendToScript: ".length()));
            }
        }
        return got;
    }

    static int adLoads() {
        return (int) ShadowLog.getLogsForTag("TTAdNative").stream()
                .filter(item -> item.msg.startsWith("loadRewardVideoAd")).count();
    }

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    @Test
    public void videoAdRewardsClosesAndLoadsTheNextAd() {
        JsbBridge.sendToNative("videoAD", "");

        assertEquals(List.of("videoAD 5", "videoAD 3"), scriptGot());
        assertEquals(1, adLoads());
    }

    @Test
    public void videoAdWithNoAdCachedStartsALoadAndSendsNothing() {
        JsbBridge.sendToNative("videoAD", "");
        ShadowLog.clear();

        // the next ad is still loading
        JsbBridge.sendToNative("videoAD", "");
        assertEquals(List.of(), scriptGot());
        assertEquals(1, adLoads());

        shadowOf(Looper.getMainLooper()).idle();
        JsbBridge.sendToNative("videoAD", "");
        assertEquals(List.of("videoAD 5", "videoAD 3"), scriptGot());
    }
}
