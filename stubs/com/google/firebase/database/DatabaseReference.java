// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-process tree of FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        StringBuilder normalized = new StringBuilder();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) normalized.append(normalized.length() == 0 ? "" : "/").append(key);
        }
        this.path = normalized.toString();
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        database.setValue(path, value);
    }

    /** The listener gets the current value at once, then every changed value, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(new FirebaseDatabase.Registration(path, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(new FirebaseDatabase.Registration(path, listener));
    }
}
