package ads.core;

/**
 * Extension implementation that adds no members of its own.
 */
public final class EmptyExtension implements Extension {}
