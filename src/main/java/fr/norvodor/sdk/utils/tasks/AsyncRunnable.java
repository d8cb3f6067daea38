package fr.norvodor.sdk.utils.tasks;

/**
 * Task whose result of type V a {@link TaskAction} produces and an {@link AsyncRunnableListener}
 * receives. The library's code names only the type; no member of it is called.
 *
 * @param <V> Type of the result
 */
public class AsyncRunnable<V> {
}
