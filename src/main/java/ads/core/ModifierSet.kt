/*
 * Passes the modifier map unchanged to ModifierBase and adds nothing else.
 */
package ads.core

import dramerex.ModifierBase

class ModifierSet(modifiers: Map<*, *>) : ModifierBase(modifiers)
