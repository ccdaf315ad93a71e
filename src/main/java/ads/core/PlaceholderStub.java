/*
 * Final class declaring no fields or methods, so its instances hold no state.
 */
package ads.core;

public final class PlaceholderStub {
}
