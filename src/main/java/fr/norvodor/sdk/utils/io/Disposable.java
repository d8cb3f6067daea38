/*
 * Contract for objects that release their resources and report whether that has already happened.
 */
package fr.norvodor.sdk.utils.io;

public interface Disposable {
    void dispose();
    boolean isDisposed();
}
