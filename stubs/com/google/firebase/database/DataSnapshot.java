// Stand-in for the Firebase Realtime Database client, whose server can't be reached here: a small
// working replacement holding one tree of values for the process. See DatabaseReference.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** Maps the node back to the given type (public fields by name); null where nothing stands. */
    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : new Gson().fromJson(node, valueType);
    }
}
