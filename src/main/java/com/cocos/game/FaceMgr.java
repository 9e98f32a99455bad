/*
 * Runs a face-verification sequence started from the game script side and reports the outcome back
 * to script. startFaceRecognitionFlow sets isInFlow, creates an order number and a nonce, then
 * chains three HTTP requests: access token, sign ticket, and identity upload. Each response
 * callback moves to the next step only while isInFlow is true. The ticket feeds a SHA-1 sign, the
 * upload returns a faceId, and startWbFaceVerify packs these values into a Bundle for the b_2
 * entry point on the UI thread. startFaceVerify is a second entry that takes every value
 * ready-made in a JSONObject, and init must supply an Activity first.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.lib.JsbBridge;

import e1.b_2;

import g1.c_2;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import o1.a_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 腾讯云人脸核身 SDK 接入
 */
public class FaceMgr {
    /**
     * Created on the first getI call and then shared. The constructor is public as well, so a
     * separately constructed object would keep its own token, ticket and flow state.
     */
    private static FaceMgr _instance = null;
    private final String TAG = "zclog_FaceMgr";

    private Activity mActivity;
    private boolean isInitialized = false;

    /**
     * Filled by the access-token response and read by getSignTicket as a query parameter. If
     * getSignTicket runs before a successful token fetch, access_token is put into the map as
     * null.
     */
    private String accessToken = null;

    /**
     * Holds the value of the first returned ticket. generateSignWithNonce reads it as a sign
     * input, and uploadIdentityInfo requires it to be non-empty.
     */
    private String signTicket = null;

    /**
     * The whole array is stored, but only element 0 is read anywhere in this class.
     */
    private JSONArray tickets = null;

    /**
     * A 32-character random string. It is sent as both query and body field of the upload, passed
     * to the SDK input as the agreement number, and returned to script on success.
     */
    private String orderNo = null;

    private String faceId = null;

    /**
     * True from startFaceRecognitionFlow until a faceId arrives or a step fails. When it is false,
     * each callback stores its result without chaining, so calling getAccessToken on its own only
     * refreshes the token.
     */
    private boolean isInFlow = false;

    /**
     * The same nonce must go into the sign, the upload body and the SDK input. Regenerating it
     * between steps would make the sign disagree with the nonce sent beside it.
     */
    private String flowNonce = null;
    private String flowSign = null;

    public static FaceMgr getI() {
        if (_instance == null) {
            _instance = new FaceMgr();
        }
        return _instance;
    }

    public FaceMgr() {
    }

    /**
     * Only the first call takes effect, so a later Activity is ignored. startFaceVerify and the
     * flow's SDK launch both depend on mActivity having been set here.
     */
    public void init(Activity activity) {
        if (isInitialized) {
            LogUtil.i(TAG, "FaceMgr already initialized");
            return;
        }
        mActivity = activity;
        isInitialized = true;
        LogUtil.i(TAG, "FaceMgr initialized");
    }

    private void onAccessTokenReceived() {
        LogUtil.i(TAG, "Access Token获取成功，开始获取SIGN Ticket");
        getSignTicket();
    }

    /**
     * The sign is computed here, not at flow start, because it needs the signTicket that the
     * previous step has just stored.
     */
    private void onSignTicketReceived() {
        LogUtil.i(TAG, "SIGN Ticket获取成功，开始生成sign并上传身份信息");

        flowSign = generateSignWithNonce(flowNonce);

        // Clearing isInFlow stops the chain. In this branch nothing is sent to script.
        if (flowSign == null || flowSign.isEmpty()) {
            LogUtil.e(TAG, "生成sign失败，终止流程");
            isInFlow = false;
            return;
        }

        uploadIdentityInfo();
    }

    /**
     * isInFlow is cleared before launching, because this is the last HTTP step. runOnUiThread runs
     * the launch on the Activity's UI thread, immediately if the caller is already on it.
     */
    private void onFaceIdReceived() {
        LogUtil.i(TAG, "FaceId获取成功: " + faceId);

        isInFlow = false;

        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startWbFaceVerify();
                }
            });
        } else {
            LogUtil.e(TAG, "启动人脸识别SDK失败: Activity为空");
        }
    }

    /**
     * Sends app id, secret, grant type and version as GET parameters. All three request methods
     * read the parsed body from the "lastResponse" entry of the callback map and treat code "0" as
     * success.
     */
    public void getAccessToken() {
        LogUtil.i(TAG, "开始获取Access Token");

        Map<String, String> params = new HashMap<>();
        params.put("appId", FaceRecognitionConfig.APP_ID);
        params.put("secret", "YOUR_APP_SECRET");
        params.put("grant_type", FaceRecognitionConfig.GRANT_TYPE);
        params.put("version", FaceRecognitionConfig.VERSION);

        String fullUrl = FaceRecognitionConfig.SERVER_URL + "/api/oauth2/access_token";

        HttpManager.getInstance().get(fullUrl, params).execute(new HttpManager.ResponseCallback() {
            @Override
            public void onSuccess(Map response) {
                try {
                    // A missing "lastResponse" entry makes the optString call throw. The catch
                    // below then only logs the exception.
                    JSONObject lastResponse = (JSONObject) response.get("lastResponse");
                    String code = lastResponse.optString("code", "");

                    if ("0".equals(code)) {
                        String token = lastResponse.optString("access_token", "");
                        // expire_in defaults to 7200 and is only logged. Nothing in this class
                        // refreshes the token when it expires.
                        long expireIn = lastResponse.optLong("expire_in", 7200);

                        // optString with a "" default does not return null for a missing key, so
                        // the emptiness test is what rejects a bad token.
                        if (token != null && !token.isEmpty()) {
                            accessToken = token;
                            LogUtil.i(TAG, "Access Token获取成功并已存储，有效期: " + expireIn + "秒");

                            if (isInFlow) {
                                onAccessTokenReceived();
                            }
                        } else {
                            LogUtil.e(TAG, "Token为空");
                            if (isInFlow) {
                                isInFlow = false;
                            }
                        }
                    } else {
                        String msg = lastResponse.optString("msg", "获取Token失败");
                        LogUtil.e(TAG, "获取Token失败: " + msg);
                    }

                } catch (Exception e) {
                    LogUtil.e(TAG, "解析响应失败: " + e.getMessage(), e);
                }
            }

            @Override
            public void onError(String errorMessage) {
                LogUtil.e(TAG, "获取Access Token失败: " + errorMessage);
                // The error text reaches script as onFaceVerifyFailed only while a flow is
                // running. A standalone call only logs it.
                if (isInFlow) {
                    isInFlow = false;
                    JsbBridge.sendToScript("onFaceVerifyFailed", errorMessage);
                }
            }
        });
    }

    /**
     * Needs accessToken from getAccessToken, and sends the ticket type from FaceRecognitionConfig.
     */
    public void getSignTicket() {
        LogUtil.i(TAG, "开始获取SIGN Ticket");

        Map<String, String> params = new HashMap<>();
        params.put("appId", FaceRecognitionConfig.APP_ID);
        params.put("access_token", accessToken);
        params.put("type", FaceRecognitionConfig.TICKET_TYPE);
        params.put("version", FaceRecognitionConfig.VERSION);

        String fullUrl = FaceRecognitionConfig.SERVER_URL + "/api/oauth2/api_ticket";

        HttpManager.getInstance().get(fullUrl, params).execute(new HttpManager.ResponseCallback() {
            @Override
            public void onSuccess(Map response) {
                try {
                    JSONObject lastResponse = (JSONObject) response.get("lastResponse");
                    String code = lastResponse.optString("code", "");

                    if ("0".equals(code)) {
                        JSONArray ticketsArray = lastResponse.optJSONArray("tickets");
                        if (ticketsArray != null && ticketsArray.length() > 0) {
                            // If the first ticket has an empty value, signTicket keeps whatever it
                            // held before. onSignTicketReceived then fails in sign generation if
                            // that earlier value was null.
                            tickets = ticketsArray;

                            JSONObject firstTicket = ticketsArray.getJSONObject(0);
                            String ticketValue = firstTicket.optString("value", "");
                            if (ticketValue != null && !ticketValue.isEmpty()) {
                                signTicket = ticketValue;
                            }

                            // The default of 3600 is used only in the log line.
                            long expireIn = firstTicket.optLong("expire_in", 3600);

                            LogUtil.i(TAG, "Tickets获取成功并已存储，数量: " + ticketsArray.length() +
                                    "，有效期: " + expireIn + "秒");

                            if (isInFlow) {
                                onSignTicketReceived();
                            }
                        } else {
                            LogUtil.e(TAG, "Tickets数组为空");
                            if (isInFlow) {
                                isInFlow = false;
                            }
                        }
                    } else {
                        String msg = lastResponse.optString("msg", "获取Ticket失败");
                        LogUtil.e(TAG, "获取Ticket失败: " + msg);
                    }

                } catch (Exception e) {
                    LogUtil.e(TAG, "解析响应失败: " + e.getMessage(), e);
                }
            }

            @Override
            public void onError(String errorMessage) {
                LogUtil.e(TAG, "获取SIGN Ticket失败: " + errorMessage);
                if (isInFlow) {
                    isInFlow = false;
                    JsbBridge.sendToScript("onFaceVerifyFailed", errorMessage);
                }
            }
        });
    }

    /**
     * 上传身份信息
     */
    public void uploadIdentityInfo() {
        // Identity values come from FaceRecognitionConfig, not from a caller. The checks run in
        // this order: userId, ticket, orderNo (created if missing), nonce, sign. Each early return
        // only logs, without touching isInFlow or notifying script.
        String name = FaceRecognitionConfig.NAME;
        String idNo = FaceRecognitionConfig.ID_NO;
        String userId = FaceRecognitionConfig.USER_ID;

        if (userId == null || userId.isEmpty()) {
            LogUtil.e(TAG, "上传身份信息失败: userId为空");
            return;
        }

        if (signTicket == null || signTicket.isEmpty()) {
            LogUtil.e(TAG, "上传身份信息失败: ticket为空，请先获取SIGN Ticket");
            return;
        }

        // Lets a direct call outside the flow create an orderNo on demand.
        if (orderNo == null || orderNo.isEmpty()) {
            generateOrderNo();
        }

        if (flowNonce == null || flowNonce.isEmpty()) {
            LogUtil.e(TAG, "上传身份信息失败: flowNonce为空");
            return;
        }

        if (flowSign == null || flowSign.isEmpty()) {
            LogUtil.e(TAG, "上传身份信息失败: flowSign为空");
            return;
        }

        LogUtil.i(TAG, "开始上传身份信息，orderNo: " + orderNo);

        String fullUrl = FaceRecognitionConfig.SERVER_URL + "/api/server/getfaceid?orderNo=" + orderNo;

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("appId", FaceRecognitionConfig.APP_ID);
            jsonBody.put("orderNo", orderNo);
            jsonBody.put("name", name);
            jsonBody.put("idNo", idNo);
            jsonBody.put("userId", userId);
            jsonBody.put("version", FaceRecognitionConfig.VERSION);
            jsonBody.put("sign", flowSign);
            jsonBody.put("nonce", flowNonce);
        } catch (Exception e) {
            LogUtil.e(TAG, "构建请求体失败: " + e.getMessage(), e);
            return;
        }

        HttpManager.getInstance().post(fullUrl, jsonBody).execute(new HttpManager.ResponseCallback() {
            @Override
            public void onSuccess(Map response) {
                try {
                    JSONObject lastResponse = (JSONObject) response.get("lastResponse");
                    String code = lastResponse.optString("code", "");

                    if ("0".equals(code)) {
                        // faceId and bizSeqNo are nested under "result". bizSeqNo is only logged.
                        JSONObject result = lastResponse.optJSONObject("result");
                        if (result != null) {
                            String faceIdValue = result.optString("faceId", "");
                            if (faceIdValue != null && !faceIdValue.isEmpty()) {
                                faceId = faceIdValue;
                                String bizSeqNo = result.optString("bizSeqNo", "");

                                LogUtil.i(TAG, "上传身份信息成功，faceId: " + faceId + "，bizSeqNo: " + bizSeqNo);

                                // Outside a flow, faceId is stored here but the SDK is not
                                // started.
                                if (isInFlow) {
                                    onFaceIdReceived();
                                }
                            } else {
                                LogUtil.e(TAG, "faceId为空");

                                if (isInFlow) {
                                    isInFlow = false;
                                }
                            }
                        } else {
                            LogUtil.e(TAG, "响应中result为空");
                        }
                    } else {
                        String msg = lastResponse.optString("msg", "上传身份信息失败");
                        LogUtil.e(TAG, "上传身份信息失败: " + msg);

                    }

                } catch (Exception e) {
                    LogUtil.e(TAG, "解析响应失败: " + e.getMessage(), e);

                }
            }

            @Override
            public void onError(String errorMessage) {
                LogUtil.e(TAG, "上传身份信息失败: " + errorMessage);
                if (isInFlow) {
                    isInFlow = false;
                    JsbBridge.sendToScript("onFaceVerifyFailed", errorMessage);
                }
            }
        });
    }

    /**
     * 生成orderNo（随机生成，使用字母和数字）
     *
     * @return orderNo字符串
     */
    public String generateOrderNo() {
        // Draws 32 uniform indexes from 0 to 61 over this 62-character alphabet. For example,
        // index 0 gives 'A' and index 61 gives '9'. The result is also written to the orderNo
        // field, not only returned.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder orderNoBuilder = new StringBuilder(32);

        for (int i = 0; i < 32; i++) {
            orderNoBuilder.append(chars.charAt(random.nextInt(chars.length())));
        }

        orderNo = orderNoBuilder.toString();
        LogUtil.i(TAG, "生成OrderNo: " + orderNo);
        return orderNo;
    }

    /**
     * 获取faceId
     *
     * @return faceId字符串，如果不存在则返回null
     */
    public String getFaceId() {
        return faceId;
    }

    /**
     * 获取orderNo
     *
     * @return orderNo字符串，如果不存在则返回null
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * A fresh nonce is made on each call and neither stored nor returned. The caller therefore
     * receives a sign without the nonce it was built from.
     */
    public String generateSign() {
        String nonce = generateNonce();
        return generateSignWithNonce(nonce);
    }

    /**
     * Uses the same 62-character alphabet and length as generateOrderNo, but leaves no field
     * changed.
     */
    private String generateNonce() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder nonceBuilder = new StringBuilder(32);

        for (int i = 0; i < 32; i++) {
            nonceBuilder.append(chars.charAt(random.nextInt(chars.length())));
        }

        return nonceBuilder.toString();
    }


    /**
     * Returns null after logging for an empty nonce, userId or ticket, or for any exception.
     * Callers test for null or empty before using the result.
     */
    private String generateSignWithNonce(String nonce) {
        try {
            if (nonce == null || nonce.isEmpty()) {
                LogUtil.e(TAG, "生成sign失败: nonce为空");
                return null;
            }

            String userId = FaceRecognitionConfig.USER_ID;
            String currentTicket = this.signTicket;

            if (userId == null || userId.isEmpty()) {
                LogUtil.e(TAG, "生成sign失败: userId为空");
                return null;
            }

            if (currentTicket == null || currentTicket.isEmpty()) {
                LogUtil.e(TAG, "生成sign失败: ticket为空，请先获取SIGN Ticket");
                return null;
            }

            // These five values are the complete sign input: app id, userId, version, ticket and
            // nonce.
            ArrayList<String> signParams = new ArrayList<>();
            signParams.add(FaceRecognitionConfig.APP_ID);
            signParams.add(userId);
            signParams.add(FaceRecognitionConfig.VERSION);
            signParams.add(currentTicket);
            signParams.add(nonce);

            // Natural String order compares UTF-16 code units, so digits sort before uppercase
            // letters, which sort before lowercase. For example, "b", "A" and "1" join as "1Ab".
            // Any other order gives a different digest.
            Collections.sort(signParams);

            StringBuilder sortedStrBuilder = new StringBuilder();
            for (String param : signParams) {
                sortedStrBuilder.append(param);
            }
            // The values are joined with no separators, so only their sorted order and content
            // affect the hash.
            String sortedStr = sortedStrBuilder.toString();

            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // SHA-1 yields 20 bytes computed over the UTF-8 encoding of the joined string.
            byte[] digest = messageDigest.digest(sortedStr.getBytes("UTF-8"));

            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // %02X formats a negative byte as unsigned, so (byte)-1 becomes "FF". Twenty bytes
                // give a 40-character uppercase hex sign.
                sign.append(String.format("%02X", b));
            }

            String result = sign.toString();
            LogUtil.i(TAG, "生成sign成功: " + result);
            return result;

        } catch (Exception e) {
            LogUtil.e(TAG, "生成sign失败: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Reads faceId, orderNo, flowNonce and flowSign as left by the flow. App id, app version and
     * licence are literal strings here, not FaceRecognitionConfig values.
     */
    private void startWbFaceVerify() {
        LogUtil.i(TAG, "===开始启动人脸识别SDK===");
        try {
            String faceIdStr = faceId;
            String agreementNumber = orderNo;
            String openApiAppId = "YOUR_APP_ID";
            String openApiAppVersion = "1.0.0";
            String openApiNonce = flowNonce;
            String openApiUserId = FaceRecognitionConfig.USER_ID;
            String openApiSign = flowSign;
            // Both entry points pass this same constant, so neither the flow nor script input
            // chooses the mode.
            a_2.a_3 processType = a_2.a_3.GRADE;
            String keyLicence = "YOUR_KEY_LICENCE";

            LogUtil.i(TAG, "faceId: " + faceIdStr + "agreementNo: " + agreementNumber + "openApiAppId: "
                    + openApiAppId + "openApiAppVersion: " + openApiAppVersion + "openApiNonce: " + openApiNonce
                    + "userId: " + openApiUserId + "userSign: " + openApiSign + "verifyMode: " + processType);

            // 1. 构造 Bundle
            Bundle data = new Bundle();

            LogUtil.i(TAG, "构建输入数据");

            // 2. 构造输入数据实体
            b_2.a_2 inputData = new b_2.a_2(
                    faceIdStr,
                    agreementNumber,
                    openApiAppId,
                    openApiAppVersion,
                    openApiNonce,
                    openApiUserId,
                    openApiSign,
                    processType,
                    keyLicence
            );

            LogUtil.i(TAG, "构建输入数据完成");

            // putSerializable stores inputData under the key "inputData", which requires b_2.a_2
            // to be Serializable.
            data.putSerializable("inputData", inputData);
            LogUtil.i(TAG, "放入InputData");

            // 3. 调用 SDK 接口
            b_2.a().b(mActivity, data, new f1.a_2() {
                // This override sends onFaceVerifyFailed with code, desc and reason from info. A
                // null info yields the default text below.
                @Override
                public void a(g1.b_2 info) {
                    String reason = "未知错误";
                    if (info != null) {
                        reason = "code:" + info.a() +
                                ", desc:"+ info.b() +
                                ", reason:" + info.d();
                    }
                    LogUtil.e(TAG, "SDK登录失败: " + reason);
                    JsbBridge.sendToScript("onFaceVerifyFailed", reason);

                    // 释放sdk相关资源
                    b_2.a().c();
                }

                @Override
                public void onLoginSuccess() {
                    // 4. 登录成功后，调用刷脸接口
                    LogUtil.i(TAG, "SDK登录成功，开始拉起人脸识别页面");
                    // d is called only from onLoginSuccess, with the same Activity that was given
                    // to b.
                    b_2.a().d(mActivity, new f1.b_2() {
                        @Override
                        public void a(c_2 faceVerifyResult) {
                            // 5. 刷脸结果
                            if (faceVerifyResult != null) {
                                String message;
                                String eventName;
                                // A true result from c() selects success. The message is orderNo,
                                // or "" when orderNo is null, so script always receives a string.
                                if (faceVerifyResult.c()) {
                                    // 刷脸成功，回传之前保存的orderNo
                                    LogUtil.i(TAG, "刷脸成功！");
                                    if (orderNo != null) {
                                        message = orderNo;
                                    } else {
                                        message = "";
                                    }
                                    eventName = "onFaceVerifySuccess";
                                } else {
                                    // 刷脸失败
                                    g1.b_2 errorInfo = faceVerifyResult.a();
                                    if (errorInfo != null) {
                                        message = "code:" + errorInfo.a() +
                                                ", desc:"+ errorInfo.b() +
                                                ", reason:" + errorInfo.d();
                                    } else {
                                        message = "未知错误";
                                    }
                                    LogUtil.e(TAG, "刷脸失败: " + message);
                                    eventName = "onFaceVerifyFailed";
                                }
                                // Exactly one event is sent for a non-null result. A null result
                                // is logged and nothing reaches script.
                                JsbBridge.sendToScript(eventName, message);
                            } else {
                                LogUtil.e(TAG, "刷脸结果为空");
                            }

                            // Called after every result, the null case included, matching the call
                            // in the failure override above.
                            b_2.a().c();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Here exceptions are only logged. startFaceVerifyOnUiThread also sends
            // onFaceVerifyFailed in the same situation.
            LogUtil.e(TAG, "启动人脸识别SDK异常: " + e.getMessage(), e);
        }
    }

    /**
     * 启动完整的人脸识别流程
     */
    public void startFaceRecognitionFlow() {
        LogUtil.i(TAG, "开始人脸识别流程");

        // The flag must be set before the first request so that its callback chains onward. The
        // nonce is made now because onSignTicketReceived signs with it later. Calling again
        // mid-flow replaces orderNo and flowNonce.
        isInFlow = true;

        orderNo = this.generateOrderNo();
        flowNonce = generateNonce();

        getAccessToken();
    }

    /**
     * 启动人脸识别SDK（外部调用接口）
     *
     * @param params 参数对象，包含：faceId, agreementNo, openApiAppId, openApiAppVersion,
     *               openApiNonce, openApiUserId, openApiSign, keyLicence
     */
    public void startFaceVerify(JSONObject params) {

        // The null checks run on the caller's thread, and only the SDK work is posted to the UI
        // thread.
        if (params == null) {
            LogUtil.e(TAG, "启动人脸识别失败: 参数为空");
            return;
        }
        if (mActivity == null) {
            LogUtil.e(TAG, "启动人脸识别失败: Activity为空");
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startFaceVerifyOnUiThread(params);
            }
        });
    }

    /**
     * 在UI线程上启动人脸识别SDK（内部方法）
     *
     * @param params 参数对象
     */
    private void startFaceVerifyOnUiThread(JSONObject params) {
        LogUtil.i(TAG, "开始调用人脸识别");

        // Missing keys become "" without any validation, so the SDK receives empty strings for
        // them.
        String faceIdStr = params.optString("faceId", "");
        String agreementNumber = params.optString("agreementNo", "");
        String openApiAppId = params.optString("openApiAppId", "");
        String openApiAppVersion = params.optString("openApiAppVersion", "");
        String openApiNonce = params.optString("openApiNonce", "");
        String openApiUserId = params.optString("openApiUserId", "");
        String openApiSign = params.optString("openApiSign", "");
        a_2.a_3 processType = a_2.a_3.GRADE;
        String keyLicence = params.optString("keyLicence", "");

        LogUtil.i(TAG, "解析参数完成 - faceId: " + faceIdStr +
                ", agreementNo: " + agreementNumber +
                ", openApiAppId: " + openApiAppId +
                ", openApiAppVersion: " + openApiAppVersion +
                ", openApiNonce: " + openApiNonce +
                ", userId: " + openApiUserId +
                ", userSign: " + openApiSign +
                ", verifyMode: " + processType);

        try {
            // 1. 构造 Bundle
            Bundle data = new Bundle();

            // 2. 构造输入数据实体
            b_2.a_2 inputData = new b_2.a_2(
                    faceIdStr,
                    agreementNumber,
                    openApiAppId,
                    openApiAppVersion,
                    openApiNonce,
                    openApiUserId,
                    openApiSign,
                    processType,
                    keyLicence
            );

            LogUtil.i(TAG, "构建输入数据完成");

            data.putSerializable("inputData", inputData);
            LogUtil.i(TAG, "放入InputData");

            // 3. 调用 SDK 接口
            b_2.a().b(mActivity, data, new f1.a_2() {
                @Override
                public void a(g1.b_2 info) {
                    String reason = "未知错误";
                    if (info != null) {
                        reason = "code:" + info.a() +
                                ", desc:"+ info.b() +
                                ", reason:" + info.d();
                    }
                    LogUtil.e(TAG, "SDK登录失败: " + reason);
                    JsbBridge.sendToScript("onFaceVerifyFailed", reason);

                    // 释放sdk相关资源
                    b_2.a().c();
                }

                @Override
                public void onLoginSuccess() {
                    // 4. 登录成功后，调用刷脸接口
                    LogUtil.i(TAG, "SDK登录成功，开始拉起人脸识别页面");
                    b_2.a().d(mActivity, new f1.b_2() {
                        @Override
                        public void a(c_2 faceVerifyResult) {
                            // 5. 刷脸结果
                            if (faceVerifyResult != null) {
                                // Success sends the event with no payload, unlike the flow path,
                                // which sends orderNo.
                                if (faceVerifyResult.c()) {
                                    // 刷脸成功
                                    LogUtil.i(TAG, "刷脸成功！");
                                    JsbBridge.sendToScript("onFaceVerifySuccess");
                                } else {
                                    // 刷脸失败
                                    String message;
                                    g1.b_2 errorInfo = faceVerifyResult.a();
                                    if (errorInfo != null) {
                                        message = "code:" + errorInfo.a() +
                                                ", desc:"+ errorInfo.b() +
                                                ", reason:" + errorInfo.d();
                                    } else {
                                        message = "未知错误";
                                    }
                                    LogUtil.e(TAG, "刷脸失败: " + message);
                                    JsbBridge.sendToScript("onFaceVerifyFailed", message);
                                }
                            } else {
                                LogUtil.e(TAG, "刷脸结果为空");
                            }

                            b_2.a().c();
                        }
                    });
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "启动人脸识别SDK异常: " + e.getMessage(), e);
            // Unlike startWbFaceVerify, a launch exception here is reported to script, with the
            // exception message prefixed.
            JsbBridge.sendToScript("onFaceVerifyFailed", "启动异常: " + e.getMessage());
        }
    }


}
