// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): posted
// on EventBus with the renderer's transport reading while the cast callback is on.
package com.yanbo.lib_screen.event;

import com.yanbo.lib_screen.entity.AVTransportInfo;

public class ControlEvent {

    private final AVTransportInfo avtInfo;

    public ControlEvent(AVTransportInfo avtInfo) {
        this.avtInfo = avtInfo;
    }

    public AVTransportInfo getAvtInfo() {
        return avtInfo;
    }
}
