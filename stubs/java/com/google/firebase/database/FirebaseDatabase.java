// Stand-in for the Firebase Realtime Database client: talks to the database's REST form over
// OkHttp at the URL in the default FirebaseApp's options (the firebase_database_url resource).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import okhttp3.OkHttpClient;

public class FirebaseDatabase {

    static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Reads the URL each time, so a re-initialised FirebaseApp (as in tests) is followed. */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(FirebaseApp.getInstance().getOptions().getDatabaseUrl());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url, "", false);
    }
}
