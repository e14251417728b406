// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): one
// reading of the renderer's AVTransport: its transport state (STOPPED, PLAYING, PAUSED_PLAYBACK,
// TRANSITIONING, NO_MEDIA_PRESENT) and the media duration and position as "H:MM:SS".
package com.yanbo.lib_screen.entity;

public class AVTransportInfo {

    private final String state;
    private final String mediaDuration;
    private final String timePosition;

    public AVTransportInfo(String state, String mediaDuration, String timePosition) {
        this.state = state;
        this.mediaDuration = mediaDuration;
        this.timePosition = timePosition;
    }

    public String getState() {
        return state;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getTimePosition() {
        return timePosition;
    }
}
