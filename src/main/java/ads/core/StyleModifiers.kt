/*
 * Passes a map of style modifiers straight to ModifierBase.
 */
package ads.core

import dramerex.ModifierBase

class StyleModifiers(
    modifiers: Map<String, Any?>,
) : ModifierBase(modifiers)
