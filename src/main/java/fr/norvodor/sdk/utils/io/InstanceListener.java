/*
 * Listener told when an instance of T is created and later disposed.
 */
package fr.norvodor.sdk.utils.io;

import java.util.EventListener;

public interface InstanceListener<T> extends EventListener {
    void onCreated(T rfid);
    void onDisposed(T rfid);
}
