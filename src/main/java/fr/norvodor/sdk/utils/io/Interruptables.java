/*
 * Semaphore acquire helpers that print InterruptedException instead of throwing it.
 */
package fr.norvodor.sdk.utils.io;

public class Interruptables {

    /**
     * When the thread is interrupted, the method returns without a permit, and the caller cannot
     * tell this from the call itself.
     */
    public static void acquireQuietly(java.util.concurrent.Semaphore semaphore) {
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false both on timeout and on interruption.
     */
    public static boolean tryAcquireQuietly(java.util.concurrent.Semaphore semaphore, long timeout, java.util.concurrent.TimeUnit timeUnit) {
        boolean res = false;
        try {
            res = semaphore.tryAcquire(timeout, timeUnit);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return res;
    }

}
