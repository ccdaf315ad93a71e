/*
 * Orders kl2 items by a.a.e() in reverse: second is compared before first, which inverts
 * NumberCompare's order.
 */
package ads.core;

import dramerex.kl2;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NumberCompare.Values.compare(((kl2) second).a.a.e(), ((kl2) first).a.a.e());
    }
}
