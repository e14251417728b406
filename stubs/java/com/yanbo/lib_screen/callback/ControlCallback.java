// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): the
// result of one control action sent to the renderer. Called on the main thread.
package com.yanbo.lib_screen.callback;

public interface ControlCallback {

    void onSuccess();

    void onError(int code, String msg);
}
