/*
 * Checks HttpManager against a local MockWebServer: a request is built with get or post,
 * optionally chained with thenGet and thenPost, then run with execute, whose callback gets either
 * a context map of parsed JSON answers or an error string. Answers are queued before each request,
 * and the server serves them and records requests in arrival order, which takeRequest reads back.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private final HttpManager http = HttpManager.getInstance();
    private MockWebServer server;

    /** Completes with the context on success, or with "error: …" on error. */
    static class Result extends CompletableFuture<Object> implements HttpManager.ResponseCallback {
        @Override
        public void onSuccess(Map<String, Object> context) {
            complete(context);
        }

        @Override
        public void onError(String error) {
            complete("error: " + error);
        }

        /**
         * Waits at most five seconds, so a callback that never fires fails the test with a
         * TimeoutException instead of hanging it.
         */
        Object await() throws Exception {
            return get(5, TimeUnit.SECONDS);
        }
    }

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void answer(String json) {
        // Queues one answer; queued answers go to incoming requests first come, first served.
        server.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void getPutsParamsInTheQueryAndPostSendsJson() throws Exception {
        answer("{\"n\":1}");
        answer("{\"n\":2}");
        answer("{\"n\":3}");
        // A LinkedHashMap keeps insertion order, which lets the query be checked as exactly
        // a=1&b=2 and not b=2&a=1.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "2");

        Result get = new Result();
        http.get(server.url("/g").toString(), params).execute(get);
        Map<?, ?> context = (Map<?, ?>) get.await();
        // The parsed answer of the last request sits in the context under lastResponse as a
        // JSONObject.
        assertEquals(1, ((JSONObject) context.get("lastResponse")).getInt("n"));
        assertEquals("/g?a=1&b=2", server.takeRequest().getPath());

        Result postJson = new Result();
        // A JSONObject is sent as the body with a JSON Content-Type; the map posted further down
        // must arrive as a JSON object with the same keys and values.
        http.post(server.url("/p").toString(), new JSONObject().put("k", "v")).execute(postJson);
        postJson.await();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("v", new JSONObject(request.getBody().readUtf8()).getString("k"));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));

        Result postMap = new Result();
        http.post(server.url("/p").toString(), params).execute(postMap);
        postMap.await();
        JSONObject body = new JSONObject(server.takeRequest().getBody().readUtf8());
        assertEquals("1", body.getString("a"));
        assertEquals("2", body.getString("b"));
    }

    @Test
    public void chainSendsEveryStepInOrderWithEarlierAnswers() throws Exception {
        answer("{\"valueA\":\"A1\"}");
        answer("{\"valueB\":\"B2\"}");
        answer("{\"valueC\":\"C3\"}");

        Result result = new Result();
        http.get(server.url("/a").toString())
                .thenGet(server.url("/b").toString(), context -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("valueA", ((JSONObject) context.get("response_0")).optString("valueA"));
                    return params;
                })
                .thenPost(server.url("/c").toString(), context -> {
                    // put throws the checked JSONException, which the lambda can't pass on, so it
                    // is rethrown unchecked.
                    try {
                        return new JSONObject()
                                .put("valueA", ((JSONObject) context.get("response_0")).optString("valueA"))
                                .put("valueB", ((JSONObject) context.get("response_1")).optString("valueB"));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                })
                .execute(result);

        Map<?, ?> context = (Map<?, ?>) result.await();
        assertEquals("/a", server.takeRequest().getPath());
        assertEquals("/b?valueA=A1", server.takeRequest().getPath());
        JSONObject body = new JSONObject(server.takeRequest().getBody().readUtf8());
        assertEquals("A1", body.getString("valueA"));
        assertEquals("B2", body.getString("valueB"));
        // Answers are stored as response_0, response_1 and response_2 by step index, and
        // lastResponse is the last step's answer.
        assertEquals("C3", ((JSONObject) context.get("response_2")).getString("valueC"));
        assertEquals(context.get("response_2"), context.get("lastResponse"));
    }

    @Test
    public void badStatusBadBodyAndRefusedConnectionReachOnError() throws Exception {
        // The 500 goes to the first request below and the non-JSON body to the second, each giving
        // its own error text.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("not json"));

        Result status = new Result();
        http.get(server.url("/x").toString()).execute(status);
        assertEquals("error: 请求失败，状态码: 500", status.await());

        Result body = new Result();
        http.get(server.url("/x").toString()).execute(body);
        assertTrue(((String) body.await()).startsWith("error: 解析响应失败: "));

        // The URL is taken before shutdown, so the third request goes to a closed server and fails
        // while connecting, not with a status code.
        String url = server.url("/x").toString();
        server.shutdown();
        Result refused = new Result();
        http.get(url).execute(refused);
        assertTrue(((String) refused.await()).startsWith("error: 网络请求失败: "));
    }
}
