/*
 * Declares three callbacks, checkReady, readyMode and notReadyMode, and leaves their behavior to
 * implementers.
 */
package it.garrito.pay.helper;

public interface ReadyListener {
    void checkReady();
    void readyMode();
    void notReadyMode();
}
