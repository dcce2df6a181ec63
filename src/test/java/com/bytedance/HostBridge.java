/*
 * Records each call made through the Bridge interface and answers it from a table keyed by call
 * id, so a test can read back which ids were called, in what order, with which arguments and
 * return type.
 */
package com.bytedance;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK host's side of a bridge in tests: answers call ids from a table and keeps each call. */
public class HostBridge implements Bridge {
    public final Map<Integer, Object> answers = new HashMap<>();
    public final List<Integer> ids = new ArrayList<>();
    /**
     * Keyed by id, so a repeated id keeps only its latest arguments and type, while ids keeps
     * every call in order.
     */
    public final Map<Integer, ValueSet> args = new HashMap<>();
    public final Map<Integer, Class<?>> types = new HashMap<>();
    public ValueSet values;

    public HostBridge answer(int id, Object value) {
        answers.put(id, value);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T call(int id, ValueSet args, Class<T> returnType) {
        ids.add(id);
        this.args.put(id, args);
        types.put(id, returnType);
        return (T) answers.get(id);
    }

    @Override
    public ValueSet values() {
        return values;
    }
}
