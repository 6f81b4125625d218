// Stand-in for the Firebase Realtime Database's DatabaseReference: one path under the database URL,
// read with GET <url>/<path>.json and written with PUT, or POST for a push() child.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DatabaseReference {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String url;
    private final String path;
    /** True for a push() reference: setValue then POSTs to this path and the server picks the key. */
    private final boolean pushed;

    DatabaseReference(String url, String path, boolean pushed) {
        this.url = url;
        this.path = path;
        this.pushed = pushed;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(url, path + "/" + name, false);
    }

    /**
     * Firebase's push() makes a new child key on the client and returns a reference to that child.
     * This stub keeps the parent path instead, so the key stays unknown here until the server
     * names the child on the POST.
     */
    public DatabaseReference push() {
        return new DatabaseReference(url, path, true);
    }

    public Task<Void> setValue(Object value) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(value));
        Request.Builder request = new Request.Builder().url(url + path + ".json");
        FirebaseDatabase.CLIENT.newCall((pushed ? request.post(body) : request.put(body)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onMain(() -> source.setException(e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        final int code = response.code();
                        response.close();
                        onMain(() -> {
                            if (code / 100 == 2) {
                                source.setResult(null);
                            } else {
                                source.setException(new IOException("HTTP " + code));
                            }
                        });
                    }
                });
        return source.getTask();
    }

    /**
     * Each call makes a fresh GET over the network, whereas Firebase can answer a single-value
     * listener from data it already holds locally.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Request request = new Request.Builder().url(url + path + ".json").build();
        FirebaseDatabase.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> listener.onCancelled(new DatabaseError(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        onMain(() -> listener.onCancelled(new DatabaseError("HTTP " + r.code())));
                    } else {
                        DataSnapshot snapshot = new DataSnapshot(JsonParser.parseString(r.body().string()));
                        onMain(() -> listener.onDataChange(snapshot));
                    }
                } catch (IOException | JsonParseException e) {
                    onMain(() -> listener.onCancelled(new DatabaseError(e.getMessage())));
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
