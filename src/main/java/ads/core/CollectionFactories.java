/*
 * Small helpers for detecting duplicates by comparing against a HashSet's size, sizing a
 * LinkedHashMap for a 0.75 load factor, and allocating lists with a shared empty case.
 */
package ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class CollectionFactories {
    public static boolean hasDuplicates(List<?> list) {
        // Lists with zero or one element cannot hold duplicates, so no set is built for them.
        if (list.size() < 2) return false;
        return list.size() != new HashSet(list).size();
    }

    public static LinkedHashMap newLinkedHashMap(int i) {
        // For example, 100 becomes 134 (100/0.75+1), enough to hold 100 entries without a rehash;
        // sizes 0 to 2 just add one, and 2^30 or more caps at MAX_VALUE.
        if (i < 3) i++;
        else if (i < 1073741824) i = (int) ((i / 0.75f) + 1.0f);
        else i = Integer.MAX_VALUE;
        return new LinkedHashMap(i);
    }

    public static List newList(int i) {
        // Size 0 returns the shared immutable EMPTY_LIST, so callers must not add to it.
        if (i == 0) return Collections.EMPTY_LIST;
        return new ArrayList(i);
    }
}
