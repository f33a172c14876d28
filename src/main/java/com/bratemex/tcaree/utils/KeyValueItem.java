package com.bratemex.tcaree.utils;

/**
 * A code and its value, e.g. a warehouse code and name for a BetterSpinner. The key is always a
 * code string; toString() gives the value, which is what list rows show.
 */
public class KeyValueItem<K extends String, V> {

    private K key;
    private V value;

    public KeyValueItem() {
    }

    public KeyValueItem(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
