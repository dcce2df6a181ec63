package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/**
 * Stand-in for the ad SDK's value-set protocol {@code ValueSet}: typed values by int key. A
 * missing key reads as 0, false or null.
 */
public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    boolean booleanValue(int key);

    long longValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    String stringValue(int key);

    /** The entries, as an array that the caller may change. */
    <T> SparseArray<T> sparseArray();

    /** A value that is worked out when its key is read. */
    interface ValueGetter<T> {
        T get();
    }
}
