package com.mopub.mobileads.util;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * Sends infrared patterns through the phone's emitter. It holds the platform's infrared service
 * from start to stop; a new one is started.
 */
public class Services implements IServices {
    private final Context context;
    private ConsumerIrManager irManager;
    private boolean started;

    public Services(Context context) {
        this.context = context;
        start();
    }

    @Override
    public void transmit(int frequency, int[] pattern) {
        if (irManager == null || !irManager.hasIrEmitter()) {
            throw new UnsupportedOperationException("no infrared emitter");
        }
        irManager.transmit(frequency, pattern);
    }

    @Override
    public void start() {
        irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        started = true;
    }

    @Override
    public void stop() {
        irManager = null;
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }
}
