/*
 * Forwards a banner's no-fill message to the controller's BannerListener on the main thread. It
 * follows the same rules as the banner error handler. The handler is bound to one banner view and
 * does nothing if that view is no longer the controller's current banner. It also does nothing
 * once the controller is destroyed.
 */
package ir.ixsavo.smg.tv;

import com.amazon.ads.HouseBannerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

class BannerNoFillHandler implements Function1<String, Unit> {

        final HouseAdController controller;
        final HouseAdController.BannerListener listener;
        final HouseBannerView view;

        BannerNoFillHandler(HouseAdController controller, HouseBannerView view, HouseAdController.BannerListener listener) {
            super();
            this.controller = controller;
            this.view = view;
            this.listener = listener;
        }

        public Unit handleNoFill(String message) {
            controller.runOnMainThread(() -> {
                // Drops no-fill reports from a banner that placeBannerAd or removeBanner has
                // already replaced.
                if (controller.bannerView != view) {
                    return;
                }
                listener.onNoFill(message);
            });
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(String message) {
            return handleNoFill(message);
        }
    }
