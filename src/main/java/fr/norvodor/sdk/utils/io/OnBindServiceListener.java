/*
 * Listener told, through one boolean, about the state of a service binding.
 */
package fr.norvodor.sdk.utils.io;

import java.util.EventListener;

public interface OnBindServiceListener extends EventListener {
    void onBindService(boolean isBinded);
}
