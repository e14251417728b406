/*
 * Runs the normal-permission step of a PermissionX request chain. request() sorts the builder's
 * normal permissions into granted and missing ones and finishes the step at once when none are
 * missing. Otherwise it passes the builder's normal list to requestNow with this task as the
 * callback. requestAgain() re-requests the union of the already granted permissions and the given
 * list.
 */
package app.permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.BaseTask;
import com.permissionx.guolindev.request.PermissionBuilder;

public final class PermissionRequestState extends BaseTask {
    public PermissionRequestState(PermissionBuilder permissionBuilder) {
        super(permissionBuilder);
    }

    @Override // com.permissionx.guolindev.request.ChainTask
    public void requestAgain(List<String> list) {
        // The set merges both sources and drops duplicates, so a permission in both is requested
        // once; it is empty only when both sources are empty.
        HashSet hashSet = new HashSet(this.pb.grantedPermissions);
        hashSet.addAll(list);
        if (!hashSet.isEmpty()) {
            this.pb.requestNow(hashSet, this);
        } else {
            finish();
        }
    }

    @Override // com.permissionx.guolindev.request.ChainTask
    public void request() {
        ArrayList arrayList = new ArrayList();
        for (String str : this.pb.normalPermissions) {
            if (PermissionX.isGranted(this.pb.getActivity(), str)) {
                this.pb.grantedPermissions.add(str);
            } else {
                arrayList.add(str);
            }
        }
        if (arrayList.isEmpty()) {
            finish();
            return;
        }
        Objects.requireNonNull(this.pb);
        PermissionBuilder permissionBuilder = this.pb;
        permissionBuilder.requestNow(permissionBuilder.normalPermissions, this);
    }
}
