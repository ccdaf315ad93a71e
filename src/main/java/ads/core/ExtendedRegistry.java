package ads.core;

/**
 * Interface extending BaseRegistry without adding any methods of its own.
 */
public interface ExtendedRegistry extends BaseRegistry {
}
