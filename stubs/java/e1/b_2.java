/*
 * Stand-in for the face verification SDK's entry point, under the name the code calls (the SDK
 * can't be had here). Its licence check always refuses, so login never succeeds.
 */
package e1;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

import o1.a_2.a_3;

public class b_2 {
    private static final String TAG = "FaceSdk";
    private static final b_2 INSTANCE = new b_2();

    /** The input data FaceMgr puts under "inputData". */
    public static class a_2 implements Serializable {
        final String faceId;
        final String keyLicence;

        public a_2(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                   String openApiNonce, String openApiUserId, String openApiSign, a_3 verifyMode,
                   String keyLicence) {
            // Only faceId and keyLicence are kept here; the SDK's input keeps every argument.
            this.faceId = faceId;
            this.keyLicence = keyLicence;
        }
    }

    public static b_2 a() {
        return INSTANCE;
    }

    /** Login: reads "inputData" and checks its keyLicence, which this stand-in always refuses. */
    public void b(Activity activity, Bundle data, f1.a_2 listener) {
        a_2 input = (a_2) data.getSerializable("inputData");
        if (input == null) {
            Log.i(TAG, "login: no inputData");
            listener.a(new g1.b_2("11000", "params error", "inputData is missing"));
            return;
        }
        Log.i(TAG, "login: faceId " + input.faceId + ", licence refused");
        listener.a(new g1.b_2("11001", "licence error", "keyLicence check failed"));
    }

    public void c() {
        Log.i(TAG, "release");
    }

    /** Face capture needs a camera and the SDK's service: it can't run here. */
    public void d(Activity activity, f1.b_2 listener) {
        Log.i(TAG, "face capture: not available");
        listener.a(new g1.c_2(false, new g1.b_2("41000", "face capture error", "face capture is not available")));
    }
}
