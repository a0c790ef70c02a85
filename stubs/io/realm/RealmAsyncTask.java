/*
 * Stand-in for Realm's io.realm.RealmAsyncTask: the handle of a transaction that
 * Realm.executeTransactionAsync runs on a background thread.
 */
package io.realm;

public final class RealmAsyncTask {

    private final Thread thread;
    private volatile boolean cancelled;

    RealmAsyncTask(Thread thread) {
        this.thread = thread;
    }

    /** Stops the callbacks from being delivered and interrupts the background thread. */
    public void cancel() {
        cancelled = true;
        thread.interrupt();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
