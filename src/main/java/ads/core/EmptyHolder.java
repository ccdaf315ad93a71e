package ads.core;

/**
 * Final class with no declared fields, methods or constructors.
 */
public final class EmptyHolder {
}
