/*
 * Checks FaceMgr outside a full flow: a new manager with no ticket gives no sign, a generated
 * order number is kept and handed back, and null verify parameters are logged and refused without
 * any message reaching the script.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceMgrTest {

    @Test
    public void signNeedsATicketAndOrderNoIsKept() {
        FaceMgr mgr = new FaceMgr();
        assertNull(mgr.generateSign());

        String orderNo = mgr.generateOrderNo();
        // 32 letters or digits, and getOrderNo must return that same string afterwards.
        assertTrue(orderNo.matches("[A-Za-z0-9]{32}"));
        assertEquals(orderNo, mgr.getOrderNo());
    }

    @Test
    public void startFaceVerifyWithNullParamsLogsAndSendsNothing() {
        FaceMgr mgr = new FaceMgr();
        mgr.init(Robolectric.buildActivity(AppActivity.class).setup().get());

        // init above makes the manager able to reach the activity, so only the null argument stops
        // this call.
        mgr.startFaceVerify(null);

        assertTrue(AppActivityTest.logged("zclog_FaceMgr", "启动人脸识别失败: 参数为空"));
        assertEquals(List.of(), AppActivityTest.scriptGot());
    }
}
