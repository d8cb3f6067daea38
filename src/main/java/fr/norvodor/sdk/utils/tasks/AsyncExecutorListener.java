package fr.norvodor.sdk.utils.tasks;

/**
 * Listener for AsyncExecutor task
 */
public interface AsyncExecutorListener<V, T extends AsyncRunnable<V>> {
    /**
     * Called just before a task gets executed
     *
     * @param task Current task
     */
    void beforeTask(T task);

    /**
     * Called just after a task gets executed.
     *
     * @param task       Current task
     * @param taskResult Result of task
     */
    void afterTask(T task, V taskResult);

    /**
     * Called when all the task are run or when the current task cancel itself
     */
    void onDone();

    /**
     * This one will be called if the current asyncTaks is cancelled (No other then the current
     * will be run)
     */
    void onCancelled();

    /**
     * This one will be called if the current asyncTaks is paused (No other then the current
     * will be run)
     */
    void onPaused();
}
