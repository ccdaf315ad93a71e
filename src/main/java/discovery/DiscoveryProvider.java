package discovery;

/**
 * What finds devices and reports them to a DiscoveryListener.
 */
public interface DiscoveryProvider {
}
