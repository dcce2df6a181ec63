/*
 * Offers two places to run bridge work. The first is a cached pool that creates threads as needed
 * and reuses idle ones, so tasks may run at the same time and in no set order. The second is the
 * main looper. The pool's threads are daemons named "ad-bridge".
 */
package com.bytedance.msdk.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs the mediation ads' bridge calls off the caller's thread, or on the main thread. */
public final class AdThreadExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ad-bridge");
        thread.setDaemon(true);
        return thread;
    });
    private AdThreadExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable task) {
        // Builds a new Handler on each call. The task always waits its turn in the queue, even
        // when posted from the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs the task at once when called on the main thread, else queues it there. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
