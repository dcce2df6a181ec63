/*
 * Writes a call's id and expected return type into a sparse argument array under keys the caller
 * chooses.
 */
package bridgecall;

import android.util.SparseArray;

/** Puts a bridge call's method id and expected return type into its argument array. */
public final class BridgeCallHelper {
    private BridgeCallHelper() {
    }

    /**
     * idKey and typeKey must differ; with equal keys, the type is written second and replaces the
     * id.
     */
    public static void putCallInfo(int id, SparseArray<Object> args, int idKey, int typeKey, Class<?> type) {
        args.put(idKey, id);
        args.put(typeKey, type);
    }
}
