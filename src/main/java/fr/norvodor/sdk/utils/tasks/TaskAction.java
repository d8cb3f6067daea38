/*
 * A callback that is handed an AsyncRunnable with result type V to act on.
 */
package fr.norvodor.sdk.utils.tasks;

public interface TaskAction<V> {
    void action(AsyncRunnable<V> task);
}
