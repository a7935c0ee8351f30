/*
 * Stand-in for the Firebase Realtime Database client: told of a node's value at once and after
 * every write at, under or above it.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
