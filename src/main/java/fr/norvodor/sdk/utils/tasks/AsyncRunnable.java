package fr.norvodor.sdk.utils.tasks;

/**
 * Task running a {@link TaskAction} and reporting its result to an {@link AsyncRunnableListener}.
 *
 * @param <V> Type of the result
 */
public class AsyncRunnable<V> implements Runnable {
    private final TaskAction<V> mAction;
    private final AsyncRunnableListener<V> mListener;
    private volatile boolean mCancelled = false;
    private V mResult;

    public AsyncRunnable(TaskAction<V> action, AsyncRunnableListener<V> listener) {
        mAction = action;
        mListener = listener;
    }

    /**
     * Sets the result of the task, from its action.
     */
    public void setResult(V result) {
        mResult = result;
    }

    /**
     * Cancels the task: its listener gets onCancel instead of onDone.
     */
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public void run() {
        if (!mCancelled) {
            mAction.action(this);
        }
        if (mListener != null) {
            if (mCancelled) {
                mListener.onCancel(this, mResult);
            } else {
                mListener.onDone(this, mResult);
            }
        }
    }
}
