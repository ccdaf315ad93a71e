/*
 * Action with no parameters that returns Kotlin Unit, so it runs only for its effect.
 */
package ads.core;

import kotlin.Unit;

public interface UnitAction {
    Unit invoke();
}
