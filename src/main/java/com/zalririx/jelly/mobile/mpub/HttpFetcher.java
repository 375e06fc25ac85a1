/*
 * Fetches a URL with one uncached GET and returns the start of its body, decoded as UTF-8, wrapped
 * in a FetchResult. fetchString opens and configures the connection and treats a status of 400 or
 * above, or any IOException, as an error. Otherwise it hands the stream to readStream. The finally
 * block closes the stream on every path that opened it.
 */
package com.zalririx.jelly.mobile.mpub;

import com.zalririx.jelly.mobile.mpub.util.result.FetchResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpFetcher {

    static FetchResult<String> fetchString(String url) {
        FetchResult<String> fetchResult;

        InputStream is = null;

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setUseCaches(false);

            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            // Starts the query
            conn.connect();

            // This returns before the input stream is obtained, so finally finds is still null and
            // closes nothing.
            if (conn.getResponseCode() >= 400) {
                return FetchResult.error();
            }

            is = conn.getInputStream();

            fetchResult = FetchResult.success(readStream(is));
        } catch (IOException e) {
            fetchResult = FetchResult.error();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        return fetchResult;
    }

    private static String readStream(InputStream is) throws IOException {
        int min = 1024;

        char[] buffer = new char[256];
        StringBuilder sb = new StringBuilder();
        int count = 0;
        int readSize = 0;
        Reader r = new InputStreamReader(is, "UTF-8");

        // Reads 256-char blocks until end of stream or until at least 1024 chars are collected.
        // With full reads a 3000-char body stops after four blocks and returns 1024 chars. Short
        // reads can push the result past 1024 by less than one block.
        while ((readSize = r.read(buffer, 0, 256)) > 0) {
            count += readSize;
            sb.append(buffer, 0, readSize);

            if (count < min) {
                continue;
            }

            break;
        }

        return sb.toString();
    }
}
