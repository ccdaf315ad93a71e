/*
 * Passes an immutable map of style modifiers straight to ModifierBase.
 */
package ads.core

import dramerex.ModifierBase

import com.google.common.collect.ImmutableMap

class ImmutableStyleModifiers(
    modifiers: ImmutableMap<String, Any?>,
) : ModifierBase(modifiers)
