/*
 * Passes the given modifier map unchanged to ModifierBase and adds nothing.
 */
package ads.core

import dramerex.ModifierBase

class ModifierSet2(modifiers: Map<*, *>) :
  ModifierBase(modifiers)
