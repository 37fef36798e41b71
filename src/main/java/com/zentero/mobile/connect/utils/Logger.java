/*
 * Sends error messages to Android's log under the caller's tag.
 */
package com.zentero.mobile.connect.utils;

import android.util.Log;

/**
 * The library's log.
 */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
