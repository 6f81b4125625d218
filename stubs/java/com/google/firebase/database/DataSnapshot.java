// Stand-in for the Firebase Realtime Database's DataSnapshot: the JSON read at one path;
// values are mapped onto classes by field name with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The children in key order (push keys are time-ordered, so oldest first). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            for (String childKey : new TreeSet<>(object.keySet())) {
                children.add(new DataSnapshot(object.get(childKey)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        return new Gson().fromJson(value, type);
    }
}
