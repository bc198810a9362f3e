// Stand-in for the Firebase Realtime Database client, whose server can't be reached here: a small
// working replacement holding one tree of values for the process. See DatabaseReference.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
