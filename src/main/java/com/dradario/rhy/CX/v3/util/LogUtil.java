/*
 * Logs errors under the tag CX or a given tag. The "" prefix turns a null message into "null".
 */
package com.dradario.rhy.CX.v3.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CX";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
