// Stand-in for Firebase Realtime Database's DatabaseError: the in-process tree never fails, so no error is ever made; the type exists for ValueEventListener.onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
