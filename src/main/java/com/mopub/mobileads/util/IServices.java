package com.mopub.mobileads.util;

/**
 * The infrared sender.
 */
public interface IServices {
    // Sends one pattern on the given carrier frequency
    void transmit(int frequency, int[] pattern);

    void start();

    void stop();

    boolean isStarted();
}
