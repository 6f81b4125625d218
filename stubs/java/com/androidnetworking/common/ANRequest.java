// Stand-in for Fast Android Networking's request and its GET builder: an asynchronous OkHttp GET
// whose body is parsed with Gson and handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private final OkHttpClient client;
    private final Request request;

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public <T> void getAsObject(final Class<T> type, final ParsedRequestListener<T> listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, new ANError(e.getMessage(), 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        deliver(listener, null, new ANError("HTTP " + r.code() + " " + r.message(), r.code()));
                    } else {
                        deliver(listener, new Gson().fromJson(r.body().string(), type), null);
                    }
                } catch (IOException | JsonParseException e) {
                    deliver(listener, null, new ANError(e.getMessage(), 0));
                }
            }
        });
    }

    private static <T> void deliver(final ParsedRequestListener<T> listener, final T value, final ANError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResponse(value);
            }
        });
    }

    public static class GetRequestBuilder {

        private final OkHttpClient client;
        private final HttpUrl.Builder url;
        private Object tag;

        public GetRequestBuilder(OkHttpClient client, String url) {
            this.client = client;
            this.url = HttpUrl.get(url).newBuilder();
        }

        public GetRequestBuilder addQueryParameter(String name, String value) {
            url.addQueryParameter(name, value);
            return this;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Unlike Fast Android Networking, which uses the priority to order queued requests, this
         * stub ignores it.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(client, new Request.Builder().url(url.build()).tag(tag).build());
        }
    }
}
