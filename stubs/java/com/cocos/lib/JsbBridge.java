/*
 * Stand-in for the Cocos engine's JsbBridge (messages between native code and the game's script).
 * The engine can't be had here: sendToScript logs what the script would get, and sendToNative is
 * where a run or a test speaks as the script.
 */
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    private static final String TAG = "JsbBridge";

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;

    public static void setCallback(ICallback newCallback) {
        Log.i(TAG, "setCallback");
        callback = newCallback;
    }

    /** The script's side: hands a message to the native callback. */
    public static void sendToNative(String arg0, String arg1) {
        Log.i(TAG, "sendToNative: " + arg0 + " " + arg1);
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }

    public static void sendToScript(String arg0, String arg1) {
        Log.i(TAG, "sendToScript: " + arg0 + " " + arg1);
    }

    public static void sendToScript(String arg0) {
        Log.i(TAG, "sendToScript: " + arg0);
    }
}
