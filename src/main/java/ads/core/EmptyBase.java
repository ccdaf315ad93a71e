package ads.core;

/**
 * Abstract class with no members, usable only as a supertype.
 */
public abstract class EmptyBase {}
