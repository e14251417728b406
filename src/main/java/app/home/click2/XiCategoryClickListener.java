/*
 * Handles a tap on an XiViewBinder category entry: it either posts a tab change or opens the full
 * video list with the entry's filters.
 */
package app.home.click2;

import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.XiViewBinder;
import cn.zalvora.main.page.videos.VideoAllActivity;

import com.welvovel.base.bean.HomeDataBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

public final class XiCategoryClickListener implements View.OnClickListener {
	public final HomeDataBean.ListDTO2 item;
	public final XiViewBinder binder;

	@Override
	public final void onClick(View view) {
		HomeDataBean.ListDTO2 item = this.item;
		XiViewBinder binder = this.binder;
		Intrinsics.checkNotNullParameter(item, "$item");
		Intrinsics.checkNotNullParameter(binder, "this$0");
		// Type id "20" opens no list. It posts the entry's target type id on the changeTab bus
		// instead.
		if (Intrinsics.areEqual("20", item.getType_id())) {
			LiveEventBus.get("changeTab").post(item.getTo_type_id());
		} else {
			// The type name slot is always the empty string here, unlike in the TypeViewBinder
			// listeners, which pass the binder's typeName.
			VideoAllActivity.start(binder.getContext(), item.getClasses(), item.getArea(), item.getYear(), "");
		}
	}

	public XiCategoryClickListener(HomeDataBean.ListDTO2 item, XiViewBinder binder) {
		this.item = item;
		this.binder = binder;
	}
}
