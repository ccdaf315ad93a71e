package ir.ixsavo.smg.tv;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Handles a no-fill result for the first interstitial. On the main thread it resets both the
 * loading and ready flags, then hands the message to the listener. Because loading is cleared, the
 * next loadFirstInterstitial call starts a new preload rather than treating the slot as busy.
 */
class FirstInterstitialNoFillHandler  implements Function1<String, Unit> {

        final HouseAdController controller;
        final HouseAdController.InterstitialListener listener;

        FirstInterstitialNoFillHandler(HouseAdController controller, HouseAdController.InterstitialListener listener) {
            super();
            this.controller = controller;
            this.listener = listener;
        }

        public Unit handleNoFill(String message) {
            controller.runOnMainThread(() -> {
                // The same reset as the error path, so a no-fill and an error leave the slot in
                // identical state.
                controller.firstInterstitialLoading = false;
                controller.firstInterstitialReady = false;
                listener.onNoFill(message);
            });
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(String message) {
            return handleNoFill(message);
        }
    }
