package app.home.click;

import android.content.Intent;

import cn.zalvora.main.page.main.home.HomeChildFragment;
import cn.zalvora.main.page.record.RecordActivity;

import com.welvovel.base.AppConfig;

import app.util2.PermissionCallback;
import app.util2.PermissionHelper;

/**
 * On grant, the watch history is opened before RecordActivity starts; on denial only the settings dialog
 * is shown, from the fragment's context.
 */
public final class HomeChildRecordPermission implements PermissionCallback {

  public final HomeChildFragment fragment;

  public HomeChildRecordPermission(HomeChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGranted() {
    AppConfig.initStorage();
    fragment.startActivity(new Intent(fragment.getMContext(), RecordActivity.class));
  }

  @Override
  public void onDenied() {
    PermissionHelper.showSettingsDialog(fragment.getMContext());
  }
}
