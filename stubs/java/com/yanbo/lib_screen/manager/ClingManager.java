// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): the
// DLNA service. Instead of a UPnP search on the network, starting it finds the one renderer this
// stand-in offers, a media renderer on this machine (ControlManager plays to it), and adds it to
// DeviceManager on a background thread. Also holds the item to cast.
package com.yanbo.lib_screen.manager;

import android.os.Build;

import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.entity.RemoteItem;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ClingManager {

    static final String RENDERER_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";

    private static ClingManager instance;

    private ExecutorService service;
    private RemoteItem remoteItem;

    public static synchronized ClingManager getInstance() {
        if (instance == null) {
            instance = new ClingManager();
        }
        return instance;
    }

    /** Starts the service and searches for renderers; each one found is posted as a DeviceEvent. */
    public synchronized void startClingService() {
        if (service != null) {
            return;
        }
        service = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "cling-service");
                thread.setDaemon(true);
                return thread;
            }
        });
        service.execute(new Runnable() {
            @Override
            public void run() {
                String udn = "uuid:" + UUID.nameUUIDFromBytes(("renderer:" + Build.MODEL).getBytes());
                Device device = new Device(udn, RENDERER_TYPE, new DeviceDetails("Media Renderer (" + Build.MODEL + ")"));
                DeviceManager.getInstance().addDevice(new ClingDevice(device));
            }
        });
    }

    public synchronized void setRemoteItem(RemoteItem item) {
        remoteItem = item;
    }

    public synchronized RemoteItem getRemoteItem() {
        return remoteItem;
    }

    /** Stops the service: the found renderers and the item are dropped. */
    public synchronized void destroy() {
        if (service != null) {
            service.shutdownNow();
            service = null;
        }
        remoteItem = null;
        DeviceManager.getInstance().removeAllDevices();
    }
}
