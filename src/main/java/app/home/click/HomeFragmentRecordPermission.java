package app.home.click;

import android.content.Intent;

import cn.zalvora.main.page.main.home.HomeFragment;
import cn.zalvora.main.page.record.RecordActivity;

import com.welvovel.base.AppConfig;

import app.util2.PermissionCallback;
import app.util2.PermissionHelper;

/**
 * On grant, the watch history is opened before RecordActivity starts; on denial only the settings dialog
 * opens, using the fragment's context.
 */
public final class HomeFragmentRecordPermission implements PermissionCallback {

  public final HomeFragment fragment;

  public HomeFragmentRecordPermission(HomeFragment fragment) {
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
