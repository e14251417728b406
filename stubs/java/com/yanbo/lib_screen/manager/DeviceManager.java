// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): the
// renderers found so far and the one chosen to cast to. Changes to the list are posted on EventBus as
// a DeviceEvent.
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.event.DeviceEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    private static DeviceManager instance;

    private final List<ClingDevice> clingDeviceList = new ArrayList<>();
    private ClingDevice currClingDevice;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /** A copy of the renderers found so far. */
    public synchronized List<ClingDevice> getClingDeviceList() {
        return new ArrayList<>(clingDeviceList);
    }

    public synchronized ClingDevice getCurrClingDevice() {
        return currClingDevice;
    }

    public synchronized void setCurrClingDevice(ClingDevice device) {
        currClingDevice = device;
    }

    void addDevice(ClingDevice device) {
        synchronized (this) {
            for (ClingDevice known : clingDeviceList) {
                if (known.getDevice().getUdn().equals(device.getDevice().getUdn())) {
                    return;
                }
            }
            clingDeviceList.add(device);
        }
        EventBus.getDefault().post(new DeviceEvent());
    }

    void removeAllDevices() {
        synchronized (this) {
            if (clingDeviceList.isEmpty()) {
                return;
            }
            clingDeviceList.clear();
        }
        EventBus.getDefault().post(new DeviceEvent());
    }

    /** Forgets the chosen renderer. */
    public synchronized void destroy() {
        currClingDevice = null;
    }
}
