package ads.core;

/**
 * Interface that declares no methods and works only as a type marker.
 */
public interface EmptyContract {
}
