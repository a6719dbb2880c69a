// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), not served
// here and a remote service: a small working database for this device, kept in memory for the
// process. Values form a tree by path; a value listener is answered at once from the current data
// and again on every change at, under or above its path, until it is removed. Only the members the
// app calls, and a listener count for tests.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Object root; // null (empty) or a TreeMap<String, Object> of children
    private final List<Object[]> listeners = new ArrayList<>(); // {List<String> path, ValueEventListener}

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static List<String> segments(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        // Any key is accepted here; Firebase rejects paths holding . # $ [ or ].
        for (String part : path.split("/")) {
            if (!part.isEmpty()) result.add(part);
        }
        return result;
    }

    void write(List<String> path, Object value) {
        List<Object[]> toCall = new ArrayList<>();
        synchronized (this) {
            root = put(root, path, 0, copy(value));
            for (Object[] registration : listeners) {
                @SuppressWarnings("unchecked")
                List<String> listened = (List<String>) registration[0];
                if (isPrefix(listened, path) || isPrefix(path, listened)) toCall.add(registration);
            }
        }
        for (Object[] registration : toCall) {
            @SuppressWarnings("unchecked")
            List<String> listened = (List<String>) registration[0];
            ((ValueEventListener) registration[1]).onDataChange(snapshot(listened));
        }
    }

    void listen(List<String> path, ValueEventListener listener) {
        synchronized (this) {
            listeners.add(new Object[] {path, listener});
        }
        listener.onDataChange(snapshot(path));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i)[0].equals(path) && listeners.get(i)[1] == listener) listeners.remove(i);
        }
    }

    /** The listeners attached now, for tests. */
    public static int getListenerCountForTest() {
        FirebaseDatabase database = getInstance();
        synchronized (database) {
            return database.listeners.size();
        }
    }

    synchronized DataSnapshot snapshot(List<String> path) {
        Object node = root;
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(node));
    }

    /** Sets value at path below node and returns the new node; empty branches are removed. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        Object child = put(children.get(path.get(index)), path, index + 1, value);
        if (child == null) children.remove(path.get(index));
        else children.put(path.get(index), child);
        return children.isEmpty() ? null : children;
    }

    /** Maps are copied deeply into sorted maps; other values are kept as they are. */
    static Object copy(Object value) {
        // Non-map values are stored as given; Firebase turns an object into a map of its
        // properties, so here an object written has no children.
        if (!(value instanceof Map)) return value;
        Map<String, Object> result = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) result.put(String.valueOf(entry.getKey()), child);
        }
        return result.isEmpty() ? null : result;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }
}
