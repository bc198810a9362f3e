// Stand-in for the Firebase Realtime Database client, whose server can't be reached here: a small
// working replacement holding one tree of values for the process. See DatabaseReference.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
