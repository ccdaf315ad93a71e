package ads.core;

/**
 * Interface extending BaseObserver without adding any methods.
 */
public interface ExtendedObserver extends BaseObserver {}
