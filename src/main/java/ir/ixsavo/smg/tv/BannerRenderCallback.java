package ir.ixsavo.smg.tv;

import com.amazon.ads.HouseBannerView;
import com.amazon.ads.model.HouseAd;

/**
 * Relays click and loaded events from one banner view to the controller's BannerListener. Unlike
 * the error and no-fill handlers, it calls the listener directly on the thread the banner invokes
 * it on, without posting to the main thread. For that reason it checks the destroyed flag itself.
 * It also ignores events from a view that is no longer the controller's current banner.
 */
class BannerRenderCallback implements HouseBannerView.RenderListener {

        final HouseAdController controller;
        final HouseAdController.BannerListener listener;
        final HouseBannerView view;

        BannerRenderCallback(HouseAdController controller, HouseBannerView view, HouseAdController.BannerListener listener) {
            super();
            this.controller = controller;
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onClick(HouseAd ad) {
            // Both checks are needed here because this path skips runOnMainThread, which would
            // otherwise filter destroyed controllers.
            if (controller.destroyed || controller.bannerView != view) {
                return;
            }
            listener.onClick(ad);
        }

        @Override
        public void onLoaded(HouseAd ad) {
            if (controller.destroyed || controller.bannerView != view) {
                return;
            }
            listener.onLoaded(ad);
        }
    }
