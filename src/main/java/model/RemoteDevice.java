package model;

/**
 * A device found on the network, with what its description document says about it.
 */
public class RemoteDevice {
    private final String id;
    private final String address;
    private final String name;
    private final String model;
    private final String identifier;
    private final String description;

    /**
     * id is where the description was fetched from, address the host that answered the search,
     * identifier the device's own unique id, description the document's text.
     */
    public RemoteDevice(String id, String address, String name, String model, String identifier, String description) {
        this.id = id;
        this.address = address;
        this.name = name;
        this.model = model;
        this.identifier = identifier;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return name + " (" + model + ", " + identifier + ") at " + address;
    }
}
