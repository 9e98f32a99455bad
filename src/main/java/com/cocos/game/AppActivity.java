/*
 * Sets up the app's one screen: it initializes the face manager, starts loading a reward video ad,
 * then registers the script callback that routes each message from the game's script by its first
 * argument, either to showing the ad or to one of two face verification entries. Any other message
 * name is ignored.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.lib.JsbBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页：初始化人脸核身和激励视频，并接收游戏脚本发来的消息
 */
public class AppActivity extends Activity {
    private final String TAG = "zclog_AppActivity";

    private MyRewardAd rewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FaceMgr.getI().init(this);

        rewardAd = new MyRewardAd(this);
        rewardAd.loadRewardAd();

        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(String arg0, String arg1) {
                LogUtil.i(TAG, "收到脚本消息: " + arg0 + " " + arg1);
                try {
                    if ("videoAD".equals(arg0)) {
                        rewardAd.showRewardAd();
                    } else if ("faceVerify".equals(arg0)) {
                        // optString turns a missing name or idNo into an empty string, so only
                        // text that does not parse as JSON reaches the catch below; an empty name
                        // still starts the flow, and the tests show the server refusing that
                        // upload.
                        JSONObject identity = new JSONObject(arg1);
                        FaceRecognitionConfig.NAME = identity.optString("name", "");
                        FaceRecognitionConfig.ID_NO = identity.optString("idNo", "");
                        FaceMgr.getI().startFaceRecognitionFlow();
                    } else if ("startFaceVerify".equals(arg0)) {
                        FaceMgr.getI().startFaceVerify(new JSONObject(arg1));
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, "解析脚本消息失败: " + e.getMessage(), e);
                }
            }
        });
    }
}
