/*
 * Builds an AdLoader from a d33 request and a z1_2 settings pair.
 */
package ads.core;

import dramerex.d33;

public interface AdLoaderFactory {
    AdLoader createLoader(d33 request, dramerex.z1_2 settings);
}
