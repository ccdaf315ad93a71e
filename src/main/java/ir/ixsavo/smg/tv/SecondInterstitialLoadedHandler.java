package ir.ixsavo.smg.tv;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Marks the second interstitial as loaded. On the main thread it clears loading and sets ready
 * before calling onLoaded. As a result, isSecondInterstitialReady returns true and
 * showSecondInterstitial is accepted from inside the callback.
 */
class SecondInterstitialLoadedHandler implements Function0<Unit> {

        final HouseAdController controller;
        final HouseAdController.InterstitialListener listener;

        SecondInterstitialLoadedHandler(HouseAdController controller, HouseAdController.InterstitialListener listener) {
            super();
            this.controller = controller;
            this.listener = listener;
        }

        @Override
        public Unit invoke() {
            controller.runOnMainThread(() -> {
                controller.secondInterstitialLoading = false;
                controller.secondInterstitialReady = true;
                listener.onLoaded();
            });
            return Unit.INSTANCE;
        }
    }
