package ir.ixsavo.smg.tv;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Marks the first interstitial as loaded. On the main thread it clears loading, sets ready, and
 * then calls onLoaded. The state is therefore consistent when the listener runs, and an immediate
 * showFirstInterstitial call from onLoaded is accepted.
 */
class FirstInterstitialLoadedHandler  implements Function0<Unit> {

        final HouseAdController controller;
        final HouseAdController.InterstitialListener listener;

        FirstInterstitialLoadedHandler(HouseAdController controller, HouseAdController.InterstitialListener listener) {
            super();
            this.controller = controller;
            this.listener = listener;
        }

        @Override
        public Unit invoke() {
            controller.runOnMainThread(() -> {
                controller.firstInterstitialLoading = false;
                controller.firstInterstitialReady = true;
                listener.onLoaded();
            });
            return Unit.INSTANCE;
        }
    }
