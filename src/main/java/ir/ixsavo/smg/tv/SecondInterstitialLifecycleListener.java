package ir.ixsavo.smg.tv;

import com.amazon.ads.HouseInterstitialLifecycleListener;

/**
 * Passes show-time events of the second interstitial to the InterstitialListener, each routed
 * through runOnMainThread so nothing reaches the listener after destroy. Closing the ad or a show
 * error clears secondInterstitialReady. After that, isSecondInterstitialReady reports false and
 * showSecondInterstitial refuses until another load succeeds. Opened, click and impression events
 * are forwarded unchanged.
 */
class SecondInterstitialLifecycleListener implements HouseInterstitialLifecycleListener {

        final HouseAdController controller;
        final HouseAdController.InterstitialListener listener;

        SecondInterstitialLifecycleListener(
                HouseAdController controller,
                HouseAdController.InterstitialListener listener
        ) {
            super();
            this.controller = controller;
            this.listener = listener;
        }

        @Override
        public void onOpened() {
            controller.runOnMainThread(listener::onOpened);
        }

        @Override
        public void onClosed() {
            // Ready is cleared before onClosed so the listener sees an empty slot if it checks or
            // reloads from the callback.
            controller.runOnMainThread(() -> {
                controller.secondInterstitialReady = false;
                listener.onClosed();
            });
        }

        @Override
        public void onClick() {
            controller.runOnMainThread(listener::onClick);
        }

        @Override
        public void onImpression() {
            controller.runOnMainThread(listener::onImpression);
        }

        @Override
        public void onShowError(String message) {
            // The slot is marked not ready before the error message reaches the listener.
            controller.runOnMainThread(() -> {
                controller.secondInterstitialReady = false;
                listener.onShowError(message);
            });
        }
    }
