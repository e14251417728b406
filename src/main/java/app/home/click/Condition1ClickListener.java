/*
 * Click handler that opens VideoAllActivity with the first condition of the captured home data,
 * empty strings in the two middle arguments, and the fragment's typeName.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeChild2Fragment;
import cn.zalvora.main.page.videos.VideoAllActivity;

import com.welvovel.base.bean.HomeDataBean;

import kotlin.jvm.internal.Intrinsics;

public final class Condition1ClickListener implements View.OnClickListener {

  public final HomeChild2Fragment fragment;
  public final HomeDataBean data;

  public Condition1ClickListener(HomeChild2Fragment fragment, HomeDataBean data) {
    this.fragment = fragment;
    this.data = data;
  }

  @Override
  public final void onClick(View view) {
    HomeChild2Fragment this$0 = fragment;
    HomeDataBean $data = data;
    int i = HomeChild2Fragment.startIndex;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($data, "$data");
    // The condition comes from the bean captured at construction, so another emission only changes
    // it if a new listener is set.
    VideoAllActivity.start(this$0.getMContext(),
        $data.getCondition1(), "", "", this$0.typeName);
  }
}
