package ir.ixsavo.smg.tv;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Handles a no-fill result for the second interstitial. On the main thread it resets the second
 * slot's loading and ready flags and then hands the message to the listener. The slot therefore
 * ends in the same state as after an error, and the next loadSecondInterstitial call starts a new
 * preload.
 */
class SecondInterstitialNoFillHandler implements Function1<String, Unit> {

        final HouseAdController controller;
        final HouseAdController.InterstitialListener listener;

        SecondInterstitialNoFillHandler(HouseAdController controller, HouseAdController.InterstitialListener listener) {
            super();
            this.controller = controller;
            this.listener = listener;
        }

        public Unit handleNoFill(String message) {
            controller.runOnMainThread(() -> {
                // Loading is cleared so the slot is not treated as busy on the next load request.
                controller.secondInterstitialLoading = false;
                controller.secondInterstitialReady = false;
                listener.onNoFill(message);
            });
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(String message) {
            return handleNoFill(message);
        }
    }
