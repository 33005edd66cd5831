// Stand-in for the component runtime's util.RetValManager. The companion's error channel is not
// rebuilt: each error is written to the Android log as JSON, a null error as null.
package com.google.appinventor.components.runtime.util;

import android.util.Log;
import org.json.JSONObject;

public class RetValManager {
    private static final String LOG_TAG = "RetValManager";

    public static void sendError(String error) {
        Log.e(LOG_TAG, error == null ? "null" : JSONObject.quote(error));
    }
}
