/*
 * Names the base type built over a string-to-nullable-double map and adds no members.
 */
package ads.core

import dramerex.qk1

class ModifierList(
    modifiers: Map<String, Double?>
) : qk1(modifiers)
