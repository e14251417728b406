// Stand-in for Cling (org.fourthline.cling, not served here): a UPnP device as lib_screen hands it
// out, reduced to its identity, type and details.
package org.fourthline.cling.model.meta;

public class Device {

    private final String udn;
    private final String type;
    private final DeviceDetails details;

    public Device(String udn, String type, DeviceDetails details) {
        this.udn = udn;
        this.type = type;
        this.details = details;
    }

    public String getUdn() {
        return udn;
    }

    public String getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
