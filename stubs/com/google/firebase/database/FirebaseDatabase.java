/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. It keeps one
 * in-memory tree for the process, empty at first, holding only what the app writes, and tells the
 * value listeners of every write that touches their node.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    private long pushCount;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Zero-padded, so each new key sorts after every earlier one. */
    String nextPushKey() {
        // Keys are a dash and a 19-digit counter, unlike the Firebase client, whose push keys come
        // from the current time and random characters.
        return String.format("-%019d", ++pushCount);
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        String[] names = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < names.length - 1; i++) {
            Object next = node.get(names[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(names[i], next);
            }
            node = (Map<String, Object>) next;
        }
        node.put(names[names.length - 1], toTree(value));

        for (Map.Entry<String, ValueEventListener> listener : new ArrayList<>(listeners)) {
            String listened = listener.getKey();
            if (listened.isEmpty() || listened.equals(path) || listened.startsWith(path + "/")
                    || path.startsWith(listened + "/")) {
                listener.getValue().onDataChange(new DataSnapshot(read(listened)));
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        // Listeners run synchronously here, on attach and inside setValue, whereas the Firebase
        // client delivers events later on the main thread.
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    void unlisten(String path, ValueEventListener listener) {
        listeners.remove(new AbstractMap.SimpleEntry<>(path, listener));
    }

    private Object read(String path) {
        Object node = root;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
            }
        }
        return node;
    }

    /** A bean becomes a node of its getter properties: getGroup_name gives "group_name". */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                    && !name.equals("getClass")) {
                try {
                    Object property = getter.invoke(value);
                    if (property != null) {
                        node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), toTree(property));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot read " + name, e);
                }
            }
        }
        return node;
    }
}
