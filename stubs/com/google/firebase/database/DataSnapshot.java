// Stand-in for Firebase Realtime Database's DataSnapshot: the value at a path at one moment, read back as a bean through Gson.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final Gson gson;
    private final Object value;

    DataSnapshot(Gson gson, Object value) {
        this.gson = gson;
        this.value = value;
    }

    /** Null when nothing is stored at the path. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), valueType);
    }
}
