/*
 * Stand-in for the Firebase Realtime Database client: a reference names one node of
 * FirebaseDatabase's in-memory tree by its path.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String childPath = path;
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) {
                childPath = childPath.isEmpty() ? name : childPath + "/" + name;
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** Names a new child; nothing is written until its setValue. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Returns nothing, unlike Firebase's setValue, which returns a Task.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
