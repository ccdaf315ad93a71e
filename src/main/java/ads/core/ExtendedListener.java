package ads.core;

/**
 * Interface extending AdResponse without adding any methods of its own.
 */
public interface ExtendedListener extends AdResponse {}
