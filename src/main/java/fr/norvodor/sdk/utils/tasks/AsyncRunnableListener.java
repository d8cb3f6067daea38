package fr.norvodor.sdk.utils.tasks;

/**
 * Listener for AsyncRunnable task
 */
public interface AsyncRunnableListener<V> {
    /**
     * Called when an Async task is done
     * @param task Current task
     * @param taskResult Result of task
     */
    void onDone(AsyncRunnable<V> task, V taskResult);

    /**
     * Called when an Async task is cancelled
     * @param task Current task
     * @param taskResult Result of task
     */
    void onCancel(AsyncRunnable<V> task, V taskResult);
}
