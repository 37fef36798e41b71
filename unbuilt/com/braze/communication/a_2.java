/*
 * Connects the given HttpURLConnection and returns its body stream, decompressing gzip when the
 * server says so and throwing for any non-2xx status.
 */
package com.braze.communication;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import text.ErrorFormatter;

public abstract class a_2 {
    public static final FilterInputStream a(HttpURLConnection httpUrlConnection) throws com.braze.exceptions.a_2, IOException {
        int i = b_2.b;
        httpUrlConnection.connect();
        int responseCode = httpUrlConnection.getResponseCode();
        // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 304 gives 3 and
        // throws with the code and URL in the message.
        if (responseCode / 100 != 2) {
            throw new com.braze.exceptions.a_2(ErrorFormatter.format(responseCode, "Bad HTTP response code from Braze: [", "] to url: ").append(httpUrlConnection.getURL()).toString());
        }
        if ("gzip".equalsIgnoreCase(httpUrlConnection.getContentEncoding())) {
            return new GZIPInputStream(httpUrlConnection.getInputStream());
        }
        return new BufferedInputStream(httpUrlConnection.getInputStream());
    }
}
