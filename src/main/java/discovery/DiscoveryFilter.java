package discovery;

/**
 * One kind of device to search for: serviceFilter is the service type asked for in the search,
 * serviceId the name it is known by.
 */
public class DiscoveryFilter {
    private final String serviceId;
    private final String serviceFilter;

    public DiscoveryFilter(String serviceId, String serviceFilter) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
    }

    public String getServiceFilter() {
        return serviceFilter;
    }
}
