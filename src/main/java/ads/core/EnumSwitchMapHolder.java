/*
 * Maps k71 ordinals to switch case labels: ordinal 2 becomes case 1, ordinal 1 becomes case 2, and
 * every other ordinal stays 0.
 */
package ads.core;

import dramerex.k71;

public abstract class EnumSwitchMapHolder {
    public static final int[] $SwitchMap$dramerex$k71;

    static {
        int[] ordinals = new int[k71.values().length];
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$k71 = ordinals;
    }
}
