package ads.core;

/**
 * Interface extending BaseCallback without adding any methods.
 */
public interface ExtendedCallback extends BaseCallback {}
