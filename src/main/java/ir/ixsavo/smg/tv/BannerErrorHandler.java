/*
 * Forwards banner load errors from a Kotlin one-argument callback to the controller's
 * BannerListener on the main thread. Each handler is tied to the banner view it was created for.
 * If the controller has since replaced that banner, the error is dropped. It is also dropped once
 * the controller is destroyed, because runOnMainThread skips its action then.
 */
package ir.ixsavo.smg.tv;

import com.amazon.ads.HouseBannerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

class BannerErrorHandler  implements Function1<Throwable, Unit> {

        final HouseAdController controller;
        final HouseAdController.BannerListener listener;
        final HouseBannerView view;

        BannerErrorHandler(HouseAdController controller, HouseBannerView view, HouseAdController.BannerListener listener) {
            super();
            this.controller = controller;
            this.view = view;
            this.listener = listener;
        }

        public Unit handleError(Throwable throwable) {
            controller.runOnMainThread(() -> {
                // Identity check against the current banner, so errors from a replaced view never
                // reach the listener.
                if (controller.bannerView != view) {
                    return;
                }
                listener.onError(throwable);
            });
            // The SDK callback gets Unit whether or not the forward happens.
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(Throwable throwable) {
            return handleError(throwable);
        }
    }
