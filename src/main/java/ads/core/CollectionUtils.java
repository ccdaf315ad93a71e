/*
 * Appends an iterable's elements to a JsonPath and allows no null elements. It reserves capacity
 * first, checks each element as it is added, and on a null removes every element added in this
 * call before throwing a NullPointerException that names the index.
 */
package ads.core;

import dramerex.in2;
import dramerex.rb1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class CollectionUtils implements Cloneable {
    // Adds every element of the iterable; on a null element the elements added so far are removed again and an exception is thrown.
    public static void addAllNonNull(Iterable iterable, JsonPath jsonPath) {
        rb1.a(iterable);
        // ImmutableList input goes straight to addAll, without the per-element null check below.
        if (iterable instanceof ImmutableList) {
            jsonPath.addAll((Collection) iterable);
            return;
        }
        if (iterable instanceof Collection) {
            int size = ((Collection) iterable).size();
            if (jsonPath instanceof ArrayList) {
                ((ArrayList) jsonPath).ensureCapacity(jsonPath.size() + size);
            } else if (jsonPath instanceof in2) {
                ((in2) jsonPath).b(jsonPath.size() + size);
            }
        }
        // The starting size marks where this call's additions begin, so a rollback removes only
        // those elements.
        int startSize = jsonPath.size();
        if (iterable instanceof List) {
            // Random-access lists are read by index without an iterator, and every other iterable
            // falls through to the for-each loop.
            if (iterable instanceof RandomAccess) {
                List list = (List) iterable;
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    Object element = list.get(i);
                    if (element == null) {
                        rollbackAndThrow(startSize, jsonPath);
                        // This line is never reached because rollbackAndThrow always throws, and
                        // it ends the branch for the compiler.
                        throw null;
                    }
                    jsonPath.add(element);
                }
                return;
            }
        }
        for (Object obj : iterable) {
            if (obj == null) {
                rollbackAndThrow(startSize, jsonPath);
                throw null;
            }
            jsonPath.add(obj);
        }
    }

    public static void rollbackAndThrow(int i, JsonPath jsonPath) {
        StringBuilder sb = new StringBuilder("Element at index ");
        // The index is relative to the start of this call: with a start size of 3 and a current
        // size of 5, two elements were added, so the message reports index 2.
        sb.append(jsonPath.size() - i);
        sb.append(" is null.");
        String message = sb.toString();
        // Removes from the end down to the starting size, so the remaining indexes never shift
        // during the loop.
        for (int size = jsonPath.size() - 1; size >= i; size--) {
            jsonPath.remove(size);
        }
        throw new NullPointerException(message);
    }
}
