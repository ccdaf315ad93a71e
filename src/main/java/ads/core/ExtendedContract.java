package ads.core;

/**
 * Interface extending BaseContract without adding any methods.
 */
public interface ExtendedContract extends BaseContract {}
