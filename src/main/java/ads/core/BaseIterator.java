/*
 * Iterator base whose next delegates to computeNext and whose remove always throws
 * UnsupportedOperationException.
 */
package ads.core;

public abstract class BaseIterator implements ElementIterator {
    @Override
    public final Object next() {
        return computeNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
