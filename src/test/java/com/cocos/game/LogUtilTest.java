/*
 * Checks LogUtil's tag and format overloads through ShadowLog: the test expects each call at its
 * own log level, format arguments applied, and a trailing Throwable kept as the log's throwable
 * instead of being formatted into the message.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @Test
    public void formatOverloadsFormatAndAThrowableTakesItsOwnOverload() {
        IllegalStateException failure = new IllegalStateException("boom");

        LogUtil.e("t", "%s=%d", "a", 1);
        LogUtil.i("t", "%s=%d", "b", 2);
        LogUtil.w("t", "%s=%d", "c", 3);
        // failure is a Throwable, and Java prefers a fixed-arity overload to a varargs one, so
        // this call takes the Throwable overload and "%s" is expected to stay as written.
        LogUtil.e("t", "failed %s", failure);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("t");
        assertEquals(List.of(Log.ERROR, Log.INFO, Log.WARN, Log.ERROR), logs.stream().map(item -> item.type).toList());
        assertEquals(List.of("a=1", "b=2", "c=3", "failed %s"), logs.stream().map(item -> item.msg).toList());
        assertNull(logs.get(0).throwable);
        assertSame(failure, logs.get(3).throwable);
    }
}
