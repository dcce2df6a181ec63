/*
 * Gives each thread its own value, which the shared supplier creates lazily on that thread's first
 * get.
 */
package app.concurrent;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {
    public final Supplier<? extends T> supplier;

    public SupplierThreadLocal(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    /**
     * ThreadLocal calls this on a thread's first get without a prior set, and again after remove.
     */
    @Override
    public T initialValue() {
        return supplier.get();
    }
}
