package discovery;

/**
 * One kind of device to search for: serviceFilter is the service type asked for in the search.
 * serviceId, the name the caller knows it by, is not needed by the search.
 */
public class DiscoveryFilter {
    private final String serviceFilter;

    public DiscoveryFilter(String serviceId, String serviceFilter) {
        this.serviceFilter = serviceFilter;
    }

    public String getServiceFilter() {
        return serviceFilter;
    }
}
