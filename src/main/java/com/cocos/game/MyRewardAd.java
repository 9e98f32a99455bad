/*
 * Loads and shows a TTAdSdk rewarded video ad for one Activity and reports outcomes to script code
 * through JsbBridge on the videoAD channel. loadRewardAd requests an ad for the reward_code_id
 * slot and keeps it once its video is cached. showRewardAd either starts a load when no ad is held
 * or attaches listeners and shows the held ad. Closing the ad clears it and loads the next one, so
 * each loaded ad is shown once.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cocos.lib.JsbBridge;

import hxz.tiaotiao.game.R;

public class MyRewardAd {
    private final String TAG="zclog_RewardUtils";
    /**
     * Static, so it is shared by every MyRewardAd instance; it is set only when a video is cached
     * and cleared on close.
     */
    private static TTRewardVideoAd ttRewardVideoAd;
    private Activity act;

    public MyRewardAd(Activity act){
        this.act=act;
    }

    // 广告位的构建
    private AdSlot buildRewardAdSlot(){
        return new AdSlot.Builder()
                .setCodeId(act.getString(R.string.reward_code_id))
                .setOrientation(1)
                // mediationAdSlot中可以设置激励视频是否静音
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        // 设置激励视频是否有声音
                        .setMuted(false)
                        .build())
                .build();
    }

    public void loadRewardAd(){

        LogUtil.i(TAG, "loadRewardAd: 加载激励视频");
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(act);
        // Results arrive through this listener; a load failure is only logged and leaves the held
        // ad unchanged.
        ttAdNative.loadRewardVideoAd(buildRewardAdSlot(), new TTAdNative.RewardVideoAdListener() {

            // 广告加载失败
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.i(TAG, "加载激励视频失败，errorCode："+errorCode+"，errorMsg："+errorMsg);
            }

            // 广告缓存成功，保存广告对象
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The ad is kept only here, after caching, so showRewardAd never plays one whose
                // video is not yet cached.
                ttRewardVideoAd = ad;
            }

            // 广告加载成功
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            // 广告缓存成功
            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    //  展示激励广告
    public void showRewardAd(){
        if (act==null){
            return;
        }

        // With no ad held, this call starts a load and shows nothing, and no script message is
        // sent, so showing needs a later call.
        if (ttRewardVideoAd==null){
            loadRewardAd();
            return;
        }

        // The listeners are attached again on every show, replacing any set on this ad before.
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // 广告展示回调
            @Override
            public void onAdShow() {
                MediationBaseManager manager = ttRewardVideoAd.getMediationManager();
                if (manager != null) {
                    if (manager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                        //广告价格
                        showEcpm.getEcpm();
                        //广告源名称
                        showEcpm.getSdkName();
                        //广告源代码位id
                        showEcpm.getSlotId();
                    }
                }

                LogUtil.i(TAG, "激励广告展示成功");

            }

            // 广告点击回调
            @Override
            public void onAdVideoBarClick() {

            }

            // 广告关闭回调
            @Override
            public void onAdClose() {

                LogUtil.i(TAG, "onADClose: 广告关闭");
                // Cleared before reloading, so a show before the new ad is cached only triggers
                // another load.
                ttRewardVideoAd = null;
                loadRewardAd();

                // Script messages on channel videoAD: "3" after close, "2" on video error, "5" on
                // reward with isRewardValid true.
                JsbBridge.sendToScript("videoAD", "3");

            }

            // 视频播放完成回调
            @Override
            public void onVideoComplete() {


            }

            // 视频播放出错
            @Override
            public void onVideoError() {

                JsbBridge.sendToScript("videoAD", "2");

            }

            // 激励奖励发放回调
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                // The log joins the validity flag, type and bundle with no separators.
                LogUtil.i(TAG, "onRewardArrived，奖励发放" + isRewardValid + rewardType + bundle);
                // A reward callback with isRewardValid false sends nothing to the script.
                if (isRewardValid) {
                    JsbBridge.sendToScript("videoAD", "5");

                }
            }

            // 激励奖励校验回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            // 跳过广告
            @Override
            public void onSkippedVideo() {

            }

        });


        // 激励广告下载监听器
        ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            // 下载中
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Every download callback here only logs.
                LogUtil.i(TAG, "onDownloadActive: 开始下载，"+fileName+"，"+appName+"，"+totalBytes+"，"+currBytes);
            }

            // 下载暂停
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i(TAG, "onDownloadPaused: 下载暂停");

            }

            // 下载失败
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i(TAG, "onDownloadFailed: 下载失败，"+fileName+"，"+appName+"，"+totalBytes+"，"+currBytes);

            }

            // 下载完成
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.i(TAG, "onDownloadFinished: 下载结束，"+fileName+"，"+appName+"，"+totalBytes);

            }

            // 安装完成
            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.i(TAG, "onInstalled: 已安装，"+fileName+"，"+appName);

            }

            // 初始化状态
            @Override
            public void onIdle() {
                LogUtil.i(TAG, "onIdle: 下载空闲");

            }
        });



        // 展示激励广告
        ttRewardVideoAd.showRewardVideoAd(act);

    }

}
