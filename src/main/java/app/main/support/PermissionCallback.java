/*
 * Handles the result of a permission request made for the update dialog; grants need no action.
 * When the first denied list contains either storage permission, it builds a centred, full-width
 * dialog from the permission layout. Its setting button is handled by SettingsClickListener. The
 * dialog is stored in the update dialog's permissionDialog field and shown.
 */
package app.main.support;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import cn.zalvora.main.R;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public final class PermissionCallback implements PermissionUtils.FullCallback {
    @Override
    public void onGranted(List<String> list) {
    }

    /**
     * Only the first list is examined; the second is ignored.
     */
    @Override
    @RequiresApi(api = 23)
    public void onDenied(List<String> list, List<String> list1) {
        if (list.size() > 0) {
            int size = list.size();
            boolean containsStorage = false;
            if (size > 0) {
                int index = 0;
                boolean found = false;
                // Scans every entry instead of stopping at the first match. For [CAMERA,
                // WRITE_EXTERNAL_STORAGE], found becomes true at index 1, and containsStorage is
                // set once next reaches size 2.
                while (true) {
                    int next = index + 1;
                    if (list.get(index).equals("android.permission.READ_EXTERNAL_STORAGE") || list.get(index).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        found = true;
                    }
                    if (next >= size) {
                        containsStorage = found;
                        break;
                    }
                    index = next;
                }
            }
            if (containsStorage) {
                // dialog that points the user to the permission settings
                updateDialog.permissionDialog = new Dialog(updateDialog.getContext(), R.style.CenterDialogStyle);
                View v = View.inflate(updateDialog.getContext(), R.layout.dialog_permission, null);
                v.findViewById(R.id.setting).setOnClickListener(new SettingsClickListener(updateDialog));
                // Each window step is guarded; without a window the attributes are left unchanged
                // and params stays null.
                WindowManager.LayoutParams params = null;
                if (updateDialog.permissionDialog.getWindow()!=null)
                    params=updateDialog.permissionDialog.getWindow().getAttributes();
                if (params!=null)
                    params.width=ViewGroup.LayoutParams.MATCH_PARENT;

                if (params!=null)
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                if (updateDialog.permissionDialog.getWindow()!=null)
                    updateDialog.permissionDialog.getWindow().setAttributes(params);

                if (updateDialog.permissionDialog.getWindow()!=null)
                    updateDialog.permissionDialog.getWindow().setGravity(Gravity.CENTER);
                // The view is added with the same MATCH_PARENT width and WRAP_CONTENT height set
                // on the window.
                updateDialog.permissionDialog.addContentView(v, params);
                updateDialog.permissionDialog.show();
            }
        }
    }

    public final UpdateDialog updateDialog;
    public PermissionCallback(UpdateDialog updateDialog) {
        this.updateDialog=updateDialog;

    }
}
