/*
 * Stand-in for the Firebase Realtime Database client: a snapshot is the value of one node of
 * FirebaseDatabase's in-memory tree.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order, since every node is a sorted map. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** Makes the class through its empty constructor and fills its fields of the same names. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        try {
            T bean = valueType.getDeclaredConstructor().newInstance();
            // Fields are set directly, skipping the setters and number conversion that Firebase
            // applies.
            for (Field field : valueType.getDeclaredFields()) {
                Object property = ((Map<?, ?>) value).get(field.getName());
                if (property != null) {
                    field.setAccessible(true);
                    field.set(bean, property);
                }
            }
            return bean;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Cannot convert to " + valueType.getName(), e);
        }
    }
}
