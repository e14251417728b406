// Stand-in for XXPermissions (com.hjq.permissions): the result of XXPermissions.request. onGranted
// gets the granted permissions (all: nothing was denied), onDenied the denied ones (never: one of
// them is denied for good, so only the app's settings page can grant it now).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
