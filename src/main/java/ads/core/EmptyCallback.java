package ads.core;

/**
 * Callback implementation that adds no members of its own.
 */
public final class EmptyCallback implements Callback {}
