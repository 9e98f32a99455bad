/*
 * Creates and configures video engine instances and applies process-wide player settings.
 * createEngine starts the shared data loader on its first call, then builds a new engine with
 * fixed numeric options, a retry limit and screen-on playback. initEngineSettings applies cache
 * lists, numeric global values and an event uploader, and is skipped once its flag has been set.
 * setLogEnabled switches engine and loader logging together.
 */
package com.bytedance.sdk.component.player;

import android.content.Context;

import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.component.ttvideo.log.VideoEventEngineUploader;
import com.bykv.vk.component.ttvideo.mediakit.medialoader.AVMDLLog;
import com.bykv.vk.component.ttvideo.utils.TTVideoEngineLog;
import com.bytedance.sdk.component.utils.ExceptionLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TTVideoEngine 的初始化设置。
 * <br>
 * 新建的视频引擎需要调用 {@link #createEngine} 创建并配置
 * <br>
 * 全局配置只进行一次
 */
public class VideoEngineSetup {

    /**
     * The first createEngine call flips this to true, so getAndSet lets only one caller start the
     * data loader even when threads race.
     */
    private static final AtomicBoolean loaderStarted = new AtomicBoolean(false);
    private static volatile boolean configured = false;

    /**
     * Each call returns a separate engine with the same options; the loader check costs nothing
     * after the first call.
     */
    public static TTVideoEngine createEngine(Context context) {
        // 数据加载器只启动一次
        if (!loaderStarted.getAndSet(true)) {
            TTVideoEngine.startDataLoader(context);
        }
        TTVideoEngine engine = new TTVideoEngine(context, 0);
        // 按数字键设置引擎选项
        engine.setIntOption(160, 1);
        engine.setIntOption(11, 10);
        engine.setIntOption(12, 10);
        // 最大重试次数
        engine.setMaxRetryCount(2);
        // 播放时是否保持屏幕为亮屏状态
        engine.setScreenOnWhilePlaying(true);
        return engine;
    }

    public static void initEngineSettings(Context context, String videoCachePath, int cacheSizeMb, String[] byteVCacheKeys, long[] byteVCacheSize, VideoEventEngineUploader providedVideoEventUploader) {
        if (!configured) {
            try {
                TTVideoEngine.setCacheInfoLists(byteVCacheKeys, byteVCacheSize);
                // 按数字键设置全局配置
                TTVideoEngine.setStringValue(0, videoCachePath);
                TTVideoEngine.setIntValue(1, cacheSizeMb);
                TTVideoEngine.setIntValue(11, 5);
                TTVideoEngine.setIntValue(2, 10);
                TTVideoEngine.setIntValue(3, 10);
                TTVideoEngine.setIntValue(4, 3);
                // 设置事件日志上报
                TTVideoEngine.setVideoEventUploader(providedVideoEventUploader);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
            // This is set even when a call above threw, so a failed configuration is logged but
            // not retried on later calls.
            configured = true;
        }
    }

    /**
     * 开关播放器日志打印
     */
    public static void setLogEnabled(boolean enabled) {
        // Enabling turns on both engine and loader logs, and disabling turns both off.
        if (enabled) {
            TTVideoEngineLog.turnOn(1, 1);
            AVMDLLog.turnOn(1, 1);
        } else {
            TTVideoEngineLog.turnOn(1, 0);
            AVMDLLog.turnOn(1, 0);
        }
    }
}
