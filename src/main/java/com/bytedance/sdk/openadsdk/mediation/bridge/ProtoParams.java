/*
 * Dispatches a bridge call that arrives as a SparseArray. apply reads the method id and, except
 * for the values request, hands the whole array to the subclass's applyFunction together with the
 * requested return type.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A bridge call as a function of its argument array: the array carries the method id under
 * -99999987 and the expected return type under -99999985. Method id -99999986 asks for this
 * side's values as an array ({@link #get}).
 */
public abstract class ProtoParams implements Function<SparseArray<Object>, Object> {
    @Override
    public Object apply(SparseArray<Object> params) {
        Object id = params.get(-99999987);
        // A missing or non-Integer id becomes 0 and still reaches applyFunction.
        int method = id instanceof Integer ? (Integer) id : 0;
        if (method == -99999986) {
            return get();
        }
        Object type = params.get(-99999985);
        // type is null when that entry is absent or is not a Class.
        return applyFunction(method, params, type instanceof Class ? (Class<?>) type : null);
    }

    public abstract <T> T applyFunction(int key, SparseArray<Object> params, Class<T> type);

    /**
     * Builds a new array on each call, which subclasses fill through appendProto2Params.
     */
    public SparseArray<Object> get() {
        SparseArray<Object> values = new SparseArray<>();
        appendProto2Params(values);
        return values;
    }

    /** Adds the values that this function holds itself; a plain one holds none. */
    protected void appendProto2Params(SparseArray<Object> values) {
    }
}
