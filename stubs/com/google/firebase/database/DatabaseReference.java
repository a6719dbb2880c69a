// Stand-in for a Firebase Realtime Database reference (see FirebaseDatabase here): a path into the
// device's in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.segments(path, pathString));
    }

    /** Stores the value (null removes it) and tells the listeners whose data it changes. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    /** Answers the listener now from the current data, and again on every later change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // This answers within the call; Firebase answers later, on the main thread.
        database.listen(path, listener);
        return listener;
    }

    /** Stops answering the listener that was added at this path. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
