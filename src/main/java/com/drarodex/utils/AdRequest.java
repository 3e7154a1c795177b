/*
 * AdControlVisible builds the request URL from the ad_control_url resource plus the URL-encoded
 * id. It runs get on a new thread and posts the result through a main-looper Handler, so listeners
 * always run on the UI thread. get returns only the first line of the body, trimmed. Only the
 * exact text true counts as visible; network failures and non-200 answers go to onError instead.
 */
package com.drarodex.utils;

import android.os.Handler;
import android.os.Looper;

import com.drarodex.MyApplication;
import com.drarodex.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the ad-control server whether the ad of a control id shows. The request runs on its own
 * thread; the answer comes back on the main thread.
 */
public class AdRequest {

    public interface HttpCallbackListener {
        void onFinish(Boolean success);

        void onError(Exception e);
    }

    public void AdControlVisible(String id, HttpCallbackListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // URLEncoder uses form encoding, so an id such as "shown id" is sent as shown+id.
        String address = MyApplication.getContext().getString(R.string.ad_control_url)
                + URLEncoder.encode(id, StandardCharsets.UTF_8);
        new Thread(() -> {
            try {
                // The comparison is case-sensitive, so TRUE, an empty body or any other text gives
                // false.
                boolean visible = "true".equals(get(address));
                mainHandler.post(() -> listener.onFinish(visible));
            } catch (IOException e) {
                mainHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200 is raised as IOException, so it reaches onError rather
            // than onFinish(false).
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("ad control answered " + connection.getResponseCode());
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String body = reader.readLine();
                // readLine returns null on an empty body; mapping that to an empty string makes it
                // compare as not visible.
                return body == null ? "" : body.trim();
            }
        } finally {
            // Runs after both a normal return and a thrown IOException.
            connection.disconnect();
        }
    }
}
