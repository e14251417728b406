// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): a
// renderer found on the network, wrapping its Cling device.
package com.yanbo.lib_screen.entity;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice {

    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
