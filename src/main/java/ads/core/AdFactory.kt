package ads.core

import dramerex.AdComponentConfig

import kotlin.jvm.internal.Intrinsics

object AdFactory {

    /**
     * Throws when stringProvider is null, using wrapContext as the parameter name; otherwise
     * builds the config from strings and the top-layer flag.
     */
    fun createAdComponent(
        stringProvider: ComponentProvider?,
        wrapContext: String?,
        strings: ComponentProvider?,
        isTopLayerHtml5View: Boolean,
    ): AdComponentConfig {
        // Fails with the given parameter name when the provider is null.
        Intrinsics.checkNotNullParameter(stringProvider, wrapContext)
        return AdComponentConfig(
            strings,
            isTopLayerHtml5View,
        )
    }
}
