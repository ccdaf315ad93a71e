/*
 * Wraps a modifier map by handing it unchanged to ModifierBase.
 */
package ads.core

import dramerex.ModifierBase

class ModifierSet3(modifiers: Map<*, *>) : ModifierBase(modifiers)
