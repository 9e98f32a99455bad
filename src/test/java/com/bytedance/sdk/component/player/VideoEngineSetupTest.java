package com.bytedance.sdk.component.player;

import static org.junit.Assert.assertEquals;

import com.bykv.vk.component.ttvideo.log.VideoEventEngineUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoEngineSetupTest {

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Before
    public void clear() {
        ShadowLog.clear();
    }

    @Test
    public void eachEngineGetsItsOptionsAndTheLoaderStartsOnce() {
        // Two engines are made, yet the expected log has startDataLoader only once and first,
        // ahead of both engines' six option lines, so a second createEngine must not start the
        // loader again while still setting its own engine up in full.
        VideoEngineSetup.createEngine(RuntimeEnvironment.getApplication());
        VideoEngineSetup.createEngine(RuntimeEnvironment.getApplication());

        List<String> options = List.of("new TTVideoEngine: type 0", "setIntOption: 160=1", "setIntOption: 11=10",
                "setIntOption: 12=10", "setMaxRetryCount: 2", "setScreenOnWhilePlaying: true");
        List<String> expected = new ArrayList<>(List.of("startDataLoader"));
        expected.addAll(options);
        expected.addAll(options);
        assertEquals(expected, logs("TTVideoEngine"));
    }

    @Test
    public void onlyTheFirstGlobalSettingsApply() {
        // toString is overridden so the stub's setVideoEventUploader line names this uploader and
        // shows which call's uploader was kept.
        VideoEventEngineUploader uploader = new VideoEventEngineUploader() {
            @Override
            public String toString() {
                return "first uploader";
            }
        };
        VideoEngineSetup.initEngineSettings(RuntimeEnvironment.getApplication(), "/cache/a", 100,
                new String[] {"k"}, new long[] {5}, uploader);
        // This second call, with other paths, sizes and a null uploader, must log nothing: the
        // expected list holds only the first call's values, such as /cache/a, 100, the size 5 and
        // the first uploader.
        VideoEngineSetup.initEngineSettings(RuntimeEnvironment.getApplication(), "/cache/b", 200,
                new String[] {"j"}, new long[] {6}, null);

        assertEquals(List.of("setCacheInfoLists: [k] [5]", "setStringValue: 0=/cache/a", "setIntValue: 1=100",
                "setIntValue: 11=5", "setIntValue: 2=10", "setIntValue: 3=10", "setIntValue: 4=3",
                "setVideoEventUploader: first uploader"), logs("TTVideoEngine"));
    }

    @Test
    public void logSwitchTurnsBothLogsOnAndOff() {
        VideoEngineSetup.setLogEnabled(true);
        VideoEngineSetup.setLogEnabled(false);

        assertEquals(List.of("turnOn: 1 1", "turnOn: 1 0"), logs("TTVideoEngineLog"));
        assertEquals(List.of("turnOn: 1 1", "turnOn: 1 0"), logs("AVMDLLog"));
    }
}
