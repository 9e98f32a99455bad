/*
 * Runs HTTP GET and POST requests through OkHttp, either alone or as a chain in which each request
 * starts only after the previous one succeeds. get and post on the single instance create the
 * first RequestChain node. thenGet and thenPost append nodes that share its context map and head,
 * and execute on any node starts from that head. Each response is parsed as JSON and stored in the
 * context before the next node's builder runs. The head's callback then receives either the whole
 * context or the first error, which stops the chain.
 */
package com.cocos.game;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * HTTP请求管理器
 * 支持GET/POST请求，支持链式请求
 */
public class HttpManager {
    private static final String TAG = "zclog_HttpManager";
    /**
     * In seconds; the same value is used for the connect, read and write timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 10; // 默认超时时间（秒）

    // OkHttp客户端
    private OkHttpClient client;
    // 单例实例
    private static HttpManager _instance;

    /**
     * 请求方法枚举
     */
    private enum RequestMethod {
        GET, POST
    }

    /**
     * 响应回调接口
     */
    public interface ResponseCallback {
        /**
         * Receives the shared context, holding response_0 to response_N and lastResponse.
         */
        void onSuccess(Map<String, Object> context);
        /**
         * Receives a readable message for a transport failure, a non-2xx status or a parse or
         * builder exception.
         */
        void onError(String error);
    }

    /**
     * 参数构建器接口
     */
    public interface ParamsBuilder {
        /**
         * The returned map becomes the next GET's query string.
         */
        Map<String, String> build(Map<String, Object> context);
    }

    /**
     * 请求体构建器接口
     */
    public interface BodyBuilder {
        /**
         * The returned object becomes the next POST's body; a null result sends an empty body.
         */
        JSONObject build(Map<String, Object> context);
    }

    /**
     * 请求链节点类
     */
    public class RequestChain {
        private String url;
        private Map<String, String> params;
        private RequestMethod requestType;
        private JSONObject jsonBody;
        /**
         * Single forward link to the next node; null marks the tail.
         */
        private RequestChain nextChain;
        /**
         * The first node creates this map, and every later node is given the same map.
         */
        private Map<String, Object> context;
        /**
         * Only the head's callback is set by execute and read while the chain runs.
         */
        private ResponseCallback callback;
        /**
         * Refers to the node itself for the first node and is copied forward to each appended
         * node.
         */
        private RequestChain head = this;
        private ParamsBuilder paramsBuilder;
        private BodyBuilder bodyBuilder;

        public RequestChain(String url, Map<String, String> params, RequestMethod requestType, JSONObject jsonBody) {
            this.url = url;
            this.params = params;
            this.requestType = requestType;
            this.jsonBody = jsonBody;
            // Nodes made by thenGet and thenPost replace this map with the head's map.
            this.context = new HashMap<>();
        }

        /**
         * 添加下一个请求节点
         */
        public RequestChain thenGet(String url) {
            // With no builder, params stay null and the GET goes out without a query string.
            return thenGet(url, null);
        }
        
        /**
         * The builder runs when the node before the new one has its response, on the shared
         * context. The returned node is the new tail, and any earlier nextChain on this node is
         * replaced.
         */
        public RequestChain thenGet(String url, ParamsBuilder paramsBuilder) {
            RequestChain chain = new RequestChain(url, null, RequestMethod.GET, null);
            chain.context = this.context; // 共享上下文
            chain.head = this.head;
            this.nextChain = chain;
            
            // 参数构建器在上一个请求响应后运行
            chain.paramsBuilder = paramsBuilder;
            
            return chain;
        }

        /**
         * 添加下一个请求节点
         */
        public RequestChain thenPost(String url, BodyBuilder bodyBuilder) {
            // Same rules as thenGet: the body builder runs when the previous response is in, and
            // this node's nextChain is overwritten.
            RequestChain chain = new RequestChain(url, null, RequestMethod.POST, null);
            chain.context = this.context; // 共享上下文
            chain.head = this.head;
            this.nextChain = chain;
            
            // 请求体构建器在上一个请求响应后运行
            chain.bodyBuilder = bodyBuilder;
            
            return chain;
        }

        /**
         * 执行请求（从链的第一个节点开始）
         */
        public void execute(ResponseCallback callback) {
            // Whichever node execute is called on, the chain runs from its first node, which holds
            // the callback. Callbacks arrive on OkHttp's background thread.
            head.callback = callback;
            // Running on the head means that callback, context and getChainIndex all resolve
            // against the head in every later step, including the recursive calls.
            head.executeRequest(head);
        }

        /**
         * 执行指定的请求节点
         */
        private void executeRequest(final RequestChain chain) {
            if (chain == null) {
                if (callback != null) {
                    callback.onSuccess(context);
                }
                return;
            }

            // 构建请求URL
            String requestUrl = chain.url;
            // Pairs are joined in the map's iteration order, e.g. {a=1, b=2} on "u" gives
            // "u?a=1&b=2".
            if (chain.requestType == RequestMethod.GET && chain.params != null && !chain.params.isEmpty()) {
                StringBuilder urlBuilder = new StringBuilder(requestUrl);
                urlBuilder.append("?");
                boolean first = true;
                // The flag puts "&" only between pairs, never before the first one.
                for (Map.Entry<String, String> entry : chain.params.entrySet()) {
                    if (!first) {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(entry.getKey()).append("=").append(entry.getValue());
                    first = false;
                }
                requestUrl = urlBuilder.toString();
            }

            // 构建请求对象
            Request.Builder requestBuilder = new Request.Builder().url(requestUrl);

            // 设置POST请求体
            if (chain.requestType == RequestMethod.POST) {
                // jsonBody is null when a POST was appended with no builder or its builder
                // returned null.
                if (chain.jsonBody != null) {
                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            chain.jsonBody.toString()
                    );
                    requestBuilder.post(requestBody);
                } else {
                    // OkHttp's post requires a non-null body, so an empty one is sent instead.
                    requestBuilder.post(RequestBody.create(null, new byte[0]));
                }
            }
            // GET请求在URL中已设置参数

            Request request = requestBuilder.build();
            LogUtil.i(TAG, "执行请求: " + request.method() + " " + requestUrl);

            // 创建final变量供内部类使用
            final String finalRequestUrl = requestUrl;
            
            // 发送请求
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.e(TAG, "请求失败: " + finalRequestUrl, e);
                    if (callback != null) {
                        callback.onError("网络请求失败: " + e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A non-2xx status ends the chain: later nodes never run, and closing the
                    // response frees its connection.
                    if (!response.isSuccessful()) {
                        String error = "请求失败，状态码: " + response.code();
                        LogUtil.e(TAG, error + " " + finalRequestUrl);
                        response.close();
                        if (callback != null) {
                            callback.onError(error);
                        }
                        return;
                    }

                    try {
                        // The body is read in full; a body that is not a JSON object makes the
                        // next line throw, which goes to the catch below.
                        String responseBody = response.body().string();
                        LogUtil.i(TAG, "请求成功: " + finalRequestUrl + " 响应: " + responseBody);

                        JSONObject jsonResponse = new JSONObject(responseBody);

                        // 保存响应数据到上下文
                        int chainIndex = getChainIndex(chain);
                        chain.context.put("response_" + chainIndex, jsonResponse);
                        // This key is overwritten at every step, so at the end it holds the last
                        // node's response.
                        chain.context.put("lastResponse", jsonResponse);

                        // 如果有下一个请求，继续执行
                        if (chain.nextChain != null) {
                            // 下一个请求的参数和请求体在此时由构建器生成
                            if (chain.nextChain.requestType == RequestMethod.GET && chain.nextChain.paramsBuilder != null) {
                                // The builder's result replaces params, even when it is null.
                                chain.nextChain.params = chain.nextChain.paramsBuilder.build(chain.context);
                            } else if (chain.nextChain.requestType == RequestMethod.POST && chain.nextChain.bodyBuilder != null) {
                                chain.nextChain.jsonBody = chain.nextChain.bodyBuilder.build(chain.context);
                            }
                            // Recursion from inside this callback sends the next request; the
                            // chain never blocks a thread.
                            executeRequest(chain.nextChain);
                        } else {
                            // 所有请求完成
                            if (callback != null) {
                                callback.onSuccess(chain.context);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "解析响应失败: " + finalRequestUrl, e);
                        if (callback != null) {
                            callback.onError("解析响应失败: " + e.getMessage());
                        }
                    }
                }
            });
        }

        /**
         * 获取当前节点在链中的索引
         */
        private int getChainIndex(RequestChain chain) {
            // Walks from the head; a node not in the chain gets the chain's length.
            int index = 0;
            RequestChain current = this;
            while (current != null && current != chain) {
                index++;
                current = current.nextChain;
            }
            return index;
        }
    }

    /**
     * 创建GET请求链
     */
    public RequestChain get(String url) {
        return get(url, null);
    }

    public RequestChain get(String url, Map<String, String> params) {
        return new RequestChain(url, params, RequestMethod.GET, null);
    }

    /**
     * 创建POST请求链
     */
    public RequestChain post(String url, JSONObject jsonBody) {
        return new RequestChain(url, null, RequestMethod.POST, jsonBody);
    }

    /**
     * 创建POST请求链（Map格式参数）
     */
    public RequestChain post(String url, Map<String, String> params) {
        // Each value is stored as a JSON string, and null params give an empty "{}" body.
        JSONObject jsonBody = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    jsonBody.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    // An entry that fails is logged and left out, and the rest are still sent.
                    LogUtil.e(TAG, "构建JSON失败", e);
                }
            }
        }
        return new RequestChain(url, null, RequestMethod.POST, jsonBody);
    }

    /**
     * 私有构造函数
     */
    private HttpManager() {
        // A single client serves every request, with the 10-second timeouts above.
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 获取单例实例
     */
    public static HttpManager getInstance() {
        // Creates the instance on first use and returns that same instance afterwards.
        if (_instance == null) {
            _instance = new HttpManager();
        }
        return _instance;
    }
}
