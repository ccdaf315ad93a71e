package ads.core;

/**
 * Declares no members.
 * Has no fields or methods, so any instance carries no state.
 */
public final class EmptyMarker {
}
