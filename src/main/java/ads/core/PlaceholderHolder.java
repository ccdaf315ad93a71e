/*
 * Empty final class with no members, so an instance carries no state.
 */
package ads.core;

public final class PlaceholderHolder {
}
