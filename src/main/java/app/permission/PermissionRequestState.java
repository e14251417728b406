package app.permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.util.DisplayUtils;

/**
 * Asks for the builder's permissions and records the ones already held in grantedPermissions.
 */
public final class PermissionRequestState extends PermissionState {
    public PermissionRequestState(PermissionBuilder permissionBuilder) {
        super(permissionBuilder);
    }

    @Override // app.permission.PermissionState
    public void requestMissing(List<String> list) {
        // Union of permissions already granted and the given names, with duplicates collapsed;
        // finishes only when both are empty.
        HashSet hashSet = new HashSet(this.permissionBuilder.grantedPermissions);
        hashSet.addAll(list);
        if (!hashSet.isEmpty()) {
            this.permissionBuilder.launchRequest(hashSet, this);
        } else {
            finish();
        }
    }

    @Override // app.permission.PermissionState
    public void request() {
        // Collects names not yet granted; when none are missing, finish without a system request.
        ArrayList arrayList = new ArrayList();
        for (String str : this.permissionBuilder.permissions) {
            if (DisplayUtils.isPermissionGranted(this.permissionBuilder.getActivity(), str)) {
                this.permissionBuilder.grantedPermissions.add(str);
            } else {
                arrayList.add(str);
            }
        }
        if (arrayList.isEmpty()) {
            finish();
            return;
        }
        Objects.requireNonNull(this.permissionBuilder);
        PermissionBuilder permissionBuilder = this.permissionBuilder;
        // Passes the full permission list, not only the missing ones.
        permissionBuilder.launchRequest(permissionBuilder.permissions, this);
    }
}
