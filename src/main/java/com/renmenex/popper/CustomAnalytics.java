/*
 * Sends level events as comma-separated plain text in an asynchronous POST. The response is handed
 * to AnalyticsResponseListener, which only logs it.
 */
package com.renmenex.popper;

import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.Gdx;

public final class CustomAnalytics {

    private static final String ENDPOINT = "http://analytics.example/level-event-v1";

    public static void send(LevelEvent event) {

        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.newRequest();
        // The system property popper.analyticsUrl overrides the built-in endpoint when it is set.
        builder.method("POST").url(System.getProperty("popper.analyticsUrl", ENDPOINT)).header("Content-Type", "text/plain");

        String body = event.toString();
        builder.content(body);

        Gdx.app.log("CustomAnalytics", "Sending event: " + body);

        // The request is asynchronous, so send returns before any response arrives and the caller
        // never learns the result.
        Gdx.net.sendHttpRequest(builder.build(), new AnalyticsResponseListener());
    }

    public static final class LevelEvent {
        String data;

        public enum ParamType {
            DISCRETE(0), CONTINUOUS(1);

            int value;

            ParamType(int type) {
                value = type;
            }
        }

        public LevelEvent(String tag, String action, String param, int value) {
            // Fields are joined in this order: action, param, value, tag. For example, ("L5",
            // "finish", "score", 120) gives "finish,score,120,L5".
            data = action + "," + param + "," + value + "," + tag;
        }

        /**
         * Appends three more fields; the type is written as its numeric code. Continuing the
         * example, addParam("moves", DISCRETE, 14) adds ",moves,0,14". A null value throws on
         * toString.
         */
        public final void addParam(String name, ParamType ptype, Object value) {
            data += "," + name + "," + ptype.value + "," + value.toString();
        }

        @Override
        public final String toString() {
            return data;
        }
    }

}
