/*
 * Collects int-keyed values in a SparseArray and turns them into a set. build clones the array, so
 * later puts never reach a set that is already built. Reads on the built set give 0, false or null
 * when a key is missing or holds another type. A ValueGetter entry is asked again on every read,
 * so its value can change between reads.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * Builds a {@link ValueSet}: values by int key. A value may be a {@link ValueSet.ValueGetter},
 * which the built set asks for its value each time the key is read. A {@link SparseArray} stored
 * under a key reads back as a {@link ValueSet} when one is asked for, since a set crosses the
 * bridge as its array.
 */
public class ValueSetBuilder {
    /** A bridge that answers every call with null and exposes no values. */
    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int id, ValueSet args, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            // The field is read only when values() is called, which is after class initialisation,
            // so declaring it below this constant still yields the built empty set.
            return EMPTY_VALUE_SET;
        }
    };

    public static final ValueSet EMPTY_VALUE_SET = new ValueSetBuilder(new SparseArray<>(0)).build();

    /** A function that answers every call with null. */
    public static final Function<SparseArray<Object>, Object> EMPTY_FUNCTION = params -> null;

    private final SparseArray<Object> values;

    public ValueSetBuilder(SparseArray<Object> values) {
        // The given array is used as it is, without a copy, so puts also change the caller's
        // array; the from methods copy first.
        this.values = values != null ? values : new SparseArray<>();
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    public static ValueSetBuilder create(int capacity) {
        return new ValueSetBuilder(new SparseArray<>(capacity));
    }

    /** Starts from a copy of the given set's entries. */
    public static ValueSetBuilder from(ValueSet set) {
        return from(set != null ? set.<Object>sparseArray() : null);
    }

    /** Starts from a copy of the given entries. */
    public static ValueSetBuilder from(SparseArray<Object> entries) {
        // clone copies only the key and value arrays; the stored objects, nested arrays included,
        // stay shared.
        return new ValueSetBuilder(entries != null ? entries.clone() : null);
    }

    public ValueSetBuilder putObject(int key, Object value) {
        // A second put under the same key replaces the first. A null value is stored and reads
        // back the same as a missing key.
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putInt(int key, int value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putLong(int key, long value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putFloat(int key, float value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putDouble(int key, double value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putString(int key, String value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        return putObject(key, value);
    }

    public ValueSet build() {
        return new Values(values.clone());
    }

    private static final class Values implements ValueSet {
        private final SparseArray<Object> entries;

        Values(SparseArray<Object> entries) {
            this.entries = entries;
        }

        private Object value(int key) {
            Object value = entries.get(key);
            return value instanceof ValueGetter ? ((ValueGetter<?>) value).get() : value;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T objectValue(int key, Class<T> type) {
            Object value = value(key);
            if (value instanceof SparseArray && type == ValueSet.class) {
                // The nested array is wrapped without a copy, so later changes to it show through
                // the returned set.
                return (T) new Values((SparseArray<Object>) value);
            }
            // A null type returns the raw value unchecked. A primitive class such as int.class
            // never passes isInstance, so it gives null.
            return type == null || type.isInstance(value) ? (T) value : null;
        }

        @Override
        public int intValue(int key) {
            Object value = value(key);
            // Narrowing follows Number.intValue: a stored 3.9 reads as 3, and a Long of 4294967301
            // reads as 5. A stored 0 and a missing key both give 0.
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        @Override
        public boolean booleanValue(int key) {
            // Only a Boolean true counts; a String "true" or the number 1 reads as false.
            return Boolean.TRUE.equals(value(key));
        }

        @Override
        public long longValue(int key) {
            Object value = value(key);
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }

        @Override
        public float floatValue(int key) {
            Object value = value(key);
            return value instanceof Number ? ((Number) value).floatValue() : 0f;
        }

        @Override
        public double doubleValue(int key) {
            Object value = value(key);
            return value instanceof Number ? ((Number) value).doubleValue() : 0d;
        }

        @Override
        public String stringValue(int key) {
            Object value = value(key);
            // Any stored type is turned into text, so an int 7 reads as "7".
            return value != null ? value.toString() : null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> SparseArray<T> sparseArray() {
            // The copy holds the raw entries with getters unresolved, so callers cannot change the
            // set through it.
            return (SparseArray<T>) entries.clone();
        }
    }
}
