// Stand-in for Firebase Realtime Database: one in-process tree of values shared across the JVM, whose value listeners hear every change on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    record Registration(String path, ValueEventListener listener) {
    }

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    // Never changed in place: each write builds new maps along its path, so a snapshot keeps its value.
    private Object root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Stores the value (as plain maps, lists and primitives; null deletes) and notifies the listeners whose value changed. */
    synchronized void setValue(String path, Object value) {
        Object old = root;
        root = with(root, keys(path), 0, value == null ? null : gson.fromJson(gson.toJsonTree(value), Object.class));
        for (Registration registration : registrations) {
            Object now = valueAt(root, registration.path());
            if (!Objects.equals(valueAt(old, registration.path()), now)) post(registration, now);
        }
    }

    synchronized void addListener(Registration registration) {
        registrations.add(registration);
        post(registration, valueAt(root, registration.path()));
    }

    void removeListener(Registration registration) {
        registrations.remove(registration);
    }

    private void post(Registration registration, Object value) {
        DataSnapshot snapshot = new DataSnapshot(gson, value);
        mainHandler.post(() -> {
            if (registrations.contains(registration)) registration.listener().onDataChange(snapshot);
        });
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private static Object valueAt(Object node, String path) {
        for (String key : keys(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    /** Returns a copy of node with keys[i..] set to value; emptied maps are dropped. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> map = node instanceof Map ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<>();
        Object child = with(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]); else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }
}
