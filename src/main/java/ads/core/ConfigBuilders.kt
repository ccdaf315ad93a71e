/*
 * Builds an AdConfig by handing the given ConfigBuilder to its constructor.
 */
package ads.core

import dramerex.AdConfig
import dramerex.ConfigBuilder

fun configBuilder(builder: ConfigBuilder): AdConfig = AdConfig(builder)
