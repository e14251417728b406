// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): posted
// on EventBus when the list of found renderers changes (DeviceManager.getClingDeviceList()).
package com.yanbo.lib_screen.event;

public class DeviceEvent {
}
