/*
 * Shows HttpManager in use: a GET with query parameters, a POST with a JSONObject body, a POST
 * built from a map, and two- and three-step chains. In the chains, each later request reads
 * earlier responses from the shared context. Every example only logs the success or error it
 * receives.
 */
package com.cocos.game;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * HttpManager使用示例
 * 展示如何使用链式GET/POST请求
 */
public class HttpManagerExample {
    private static final String TAG = "zclog_HttpExample";

    /**
     * 示例1: 带参数的GET请求
     */
    public static void exampleSimpleGet() {
        HttpManager httpManager = HttpManager.getInstance();
        
        // 带参数的GET请求
        Map<String, String> params = new HashMap<>();
        params.put("key1", "value1");
        params.put("key2", "value2");
        
        // The request URL becomes ".../simple?key1=value1&key2=value2", in the HashMap's iteration
        // order.
        httpManager.get("https://api.example.com/simple", params)
            .execute(new HttpManager.ResponseCallback() {
                @Override
                public void onSuccess(Map<String, Object> context) {
                    // In a one-step chain lastResponse and response_0 are the same object.
                    JSONObject response = (JSONObject) context.get("lastResponse");
                    Log.i(TAG, "GET请求成功: " + response.toString());
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "GET请求失败: " + error);
                }
            });
    }

    /**
     * 示例2: POST请求（JSON Body）
     */
    public static void exampleSimplePost() {
        HttpManager httpManager = HttpManager.getInstance();
        
        // POST请求，直接传入JSONObject
        JSONObject jsonBody = new JSONObject();
        // JSONObject.put declares a checked JSONException, hence the try.
        try {
            jsonBody.put("key1", "value1");
            jsonBody.put("key2", "value2");
        } catch (Exception e) {
            Log.e(TAG, "构建请求体失败", e);
        }
        
        // Sent with content type application/json as {"key1":"value1","key2":"value2"}.
        httpManager.post("https://api.example.com/simple", jsonBody)
            .execute(new HttpManager.ResponseCallback() {
                @Override
                public void onSuccess(Map<String, Object> context) {
                    JSONObject response = (JSONObject) context.get("lastResponse");
                    Log.i(TAG, "POST请求成功: " + response.toString());
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "POST请求失败: " + error);
                }
            });
    }

    /**
     * 示例3: POST请求（Map参数）
     */
    public static void examplePostWithMap() {
        HttpManager httpManager = HttpManager.getInstance();
        
        // POST请求，使用Map参数
        Map<String, String> params = new HashMap<>();
        params.put("key1", "value1");
        params.put("key2", "value2");
        
        // post(String, Map) turns the map into the same JSON body as the previous example.
        httpManager.post("https://api.example.com/simple", params)
            .execute(new HttpManager.ResponseCallback() {
                @Override
                public void onSuccess(Map<String, Object> context) {
                    JSONObject response = (JSONObject) context.get("lastResponse");
                    Log.i(TAG, "POST请求成功: " + response.toString());
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "POST请求失败: " + error);
                }
            });
    }

    /**
     * 示例4: 两步链式请求
     * 第一步：GET请求获取token
     * 第二步：使用token作为参数GET请求
     */
    public static void exampleTwoStepChain() {
        HttpManager httpManager = HttpManager.getInstance();
        
        // step1 goes out with no query string, and its response is stored as response_0 before the
        // builder below runs.
        httpManager.get("https://api.example.com/step1")
            .thenGet("https://api.example.com/step2", new HttpManager.ParamsBuilder() {
                @Override
                public Map<String, String> build(Map<String, Object> context) {
                    // 从第一个响应中获取token
                    JSONObject response0 = (JSONObject) context.get("response_0");
                    Map<String, String> params = new HashMap<>();
                    try {
                        // optString falls back to "", so a response with no token gives the URL
                        // ".../step2?token=".
                        String token = response0.optString("token", "");
                        params.put("token", token);
                    } catch (Exception e) {
                        Log.e(TAG, "构建参数失败", e);
                    }
                    return params;
                }
            })
            .execute(new HttpManager.ResponseCallback() {
                @Override
                public void onSuccess(Map<String, Object> context) {
                    // response_N is numbered from the chain's first request, starting at 0.
                    JSONObject response0 = (JSONObject) context.get("response_0");
                    JSONObject response1 = (JSONObject) context.get("response_1");
                    
                    Log.i(TAG, "两步请求完成");
                    // onSuccess runs only after both requests succeed, so both responses are
                    // present here.
                    Log.i(TAG, "响应1: " + response0.toString());
                    Log.i(TAG, "响应2: " + response1.toString());
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "请求失败: " + error);
                }
            });
    }

    /**
     * 示例5: 三步链式请求
     * 第一步：GET请求 -> 获取valueA
     * 第二步：GET请求，使用valueA作为参数 -> 获取valueB
     * 第三步：POST请求 -> 使用valueA和valueB作为json body -> 获取valueC
     */
    public static void exampleChainCall() {
        HttpManager httpManager = HttpManager.getInstance();
        
        // Three nodes run in order: GET valueA, GET valueB with valueA in its query, then POST
        // with both in its body.
        httpManager.get("https://api.example.com/getValueA")
            .thenGet("https://api.example.com/getValueB", new HttpManager.ParamsBuilder() {
                @Override
                public Map<String, String> build(Map<String, Object> context) {
                    // 从第一个响应中获取valueA
                    JSONObject response0 = (JSONObject) context.get("response_0");
                    Map<String, String> params = new HashMap<>();
                    try {
                        String valueA = response0.optString("valueA", "");
                        params.put("valueA", valueA);
                    } catch (Exception e) {
                        Log.e(TAG, "构建参数失败", e);
                    }
                    return params;
                }
            })
            .thenPost("https://api.example.com/getValueC", new HttpManager.BodyBuilder() {
                @Override
                public JSONObject build(Map<String, Object> context) {
                    // 从前两个响应中获取valueA和valueB
                    JSONObject response0 = (JSONObject) context.get("response_0");
                    JSONObject response1 = (JSONObject) context.get("response_1");
                    
                    JSONObject jsonBody = new JSONObject();
                    try {
                        String valueA = response0.optString("valueA", "");
                        String valueB = response1.optString("valueB", "");
                        
                        jsonBody.put("valueA", valueA);
                        jsonBody.put("valueB", valueB);
                    } catch (Exception e) {
                        Log.e(TAG, "构建请求体失败", e);
                    }
                    return jsonBody;
                }
            })
            .execute(new HttpManager.ResponseCallback() {
                @Override
                public void onSuccess(Map<String, Object> context) {
                    JSONObject response0 = (JSONObject) context.get("response_0");
                    JSONObject response1 = (JSONObject) context.get("response_1");
                    JSONObject response2 = (JSONObject) context.get("response_2");
                    JSONObject lastResponse = (JSONObject) context.get("lastResponse");
                    
                    Log.i(TAG, "链式请求全部成功");
                    Log.i(TAG, "值A: " + (response0 != null ? response0.toString() : "null"));
                    Log.i(TAG, "值B: " + (response1 != null ? response1.toString() : "null"));
                    Log.i(TAG, "值C: " + (response2 != null ? response2.toString() : "null"));
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "链式请求失败: " + error);
                }
            });
    }
}
