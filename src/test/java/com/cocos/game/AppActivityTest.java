package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;

import faceserver.FaceVerifyServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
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
                // Keeps only the text after the prefix, so "sendToScript: videoAD 5" becomes
                // "videoAD 5".
                got.add(item.msg.substring("sendToScript: ".length()));
            }
        }
        return got;
    }

    static int adLoads() {
        return (int) ShadowLog.getLogsForTag("TTAdNative").stream()
                .filter(item -> item.msg.startsWith("loadRewardVideoAd")).count();
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Runs the main looper until done holds, or about five seconds have passed. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 500 passes of an idle and a 10 ms sleep give the five seconds; the sleep gives work off
        // the main thread time to post its results before the next idle runs them. If done never
        // holds, this returns quietly and the assertion that follows fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static final String LICENCE_REFUSED = "onFaceVerifyFailed code:11001, desc:licence error, reason:keyLicence check failed";

    private FaceVerifyServer server;

    @Before
    public void start() throws Exception {
        server = new FaceVerifyServer();
        // Points the static config at this test's server before the activity is built, so any face
        // flow a test starts talks to it.
        FaceRecognitionConfig.SERVER_URL = server.url();
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the ad load posted during onCreate so an ad is ready, then the clear below leaves
        // only what each test itself causes.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void videoAdRewardsClosesAndLoadsTheNextAd() {
        JsbBridge.sendToNative("videoAD", "");

        // One request yields two script messages and exactly one new load, for the ad after this
        // one.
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

        // Idle runs the posted loads, so the third request finds an ad and sends the same two
        // messages as a normal show.
        shadowOf(Looper.getMainLooper()).idle();
        JsbBridge.sendToNative("videoAD", "");
        assertEquals(List.of("videoAD 5", "videoAD 3"), scriptGot());
    }

    @Test
    public void faceVerifyRunsTheServerCallsThenTheSdk() throws Exception {
        JsbBridge.sendToNative("faceVerify", "{\"name\":\"张三\",\"idNo\":\"110101199001011234\"}");
        runUntil(() -> !scriptGot().isEmpty());

        assertEquals(List.of(LICENCE_REFUSED), scriptGot());
        assertTrue(logged("zclog_FaceMgr", "上传身份信息成功"));
        // a ticket is held now
        assertTrue(FaceMgr.getI().generateSign().matches("[0-9A-F]{40}"));
    }

    @Test
    public void faceVerifyStopsWhenTheServerRefusesTheUpload() throws Exception {
        // The empty name makes the server refuse the upload, and the flow must stop there.
        JsbBridge.sendToNative("faceVerify", "{\"name\":\"\",\"idNo\":\"110101199001011234\"}");
        runUntil(() -> logged("zclog_FaceMgr", "上传身份信息失败"));

        assertTrue(logged("zclog_FaceMgr", "上传身份信息失败: name and idNo are required"));
        // One more idle shows that no late message reaches the script after the refusal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), scriptGot());
    }

    @Test
    public void startFaceVerifyReachesTheSdk() throws Exception {
        JsbBridge.sendToNative("startFaceVerify", "{\"faceId\":\"f1\",\"agreementNo\":\"o1\",\"openApiAppId\":\"a\","
                + "\"openApiAppVersion\":\"1.0.0\",\"openApiNonce\":\"n\",\"openApiUserId\":\"u\","
                + "\"openApiSign\":\"s\",\"keyLicence\":\"k\"}");
        runUntil(() -> !scriptGot().isEmpty());

        assertEquals(List.of(LICENCE_REFUSED), scriptGot());
        assertTrue(logged("FaceSdk", "faceId f1"));
    }
}
