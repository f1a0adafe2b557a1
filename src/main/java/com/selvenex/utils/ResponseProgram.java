/*
 * Moves results across threads. when(task) runs the task through the default manager, then posts
 * its result or error to the main looper, where it settles a fresh DeferredObject. Callers attach
 * their callbacks to that object's promise.
 */
package com.selvenex.utils;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.DeferredFutureTask;
import org.jdeferred.DeferredManager;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;

/**
 * One shared jdeferred manager: work given to when(...) runs on its background threads, and its
 * done/fail callbacks run on the main thread, where callers show dialogs and start activities.
 */
public class ResponseProgram {
    /**
     * Built once, so every caller shares the same manager and its executor.
     */
    private static final DeferredManager MANAGER = new MainThreadDeferredManager();

    public static DeferredManager defer() {
        return MANAGER;
    }

    private static class MainThreadDeferredManager extends DefaultDeferredManager {
        @Override
        public <D, P> Promise<D, Throwable, P> when(DeferredFutureTask<D, P> task) {
            // Posting to the main looper queues each result behind main-thread work already
            // waiting.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final DeferredObject<D, Throwable, P> onMain = new DeferredObject<>();
            // Progress from the task is not passed on, so progress callbacks on the returned
            // promise never fire.
            super.when(task)
                    .done(result -> mainHandler.post(() -> onMain.resolve(result)))
                    .fail(error -> mainHandler.post(() -> onMain.reject(error)));
            // Callers get onMain's promise, never the background one, so their callbacks run only
            // after the post.
            return onMain.promise();
        }
    }
}
