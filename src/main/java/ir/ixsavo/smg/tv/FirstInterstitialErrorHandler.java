package ir.ixsavo.smg.tv;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Handles a failed preload of the first interstitial. On the main thread it clears both the
 * loading and ready flags before passing the throwable to the listener. Clearing the loading flag
 * lets a later loadFirstInterstitial call start a fresh preload instead of returning silently.
 */
class FirstInterstitialErrorHandler  implements Function1<Throwable, Unit> {

        final HouseAdController controller;
        final HouseAdController.InterstitialListener listener;

        FirstInterstitialErrorHandler(HouseAdController controller, HouseAdController.InterstitialListener listener) {
            super();
            this.controller = controller;
            this.listener = listener;
        }

        public Unit handleError(Throwable throwable) {
            controller.runOnMainThread(() -> {
                // Flags are reset before the listener runs, so a reload started from inside
                // onError is accepted.
                controller.firstInterstitialLoading = false;
                controller.firstInterstitialReady = false;
                listener.onError(throwable);
            });
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(Throwable throwable) {
            return handleError(throwable);
        }
    }
