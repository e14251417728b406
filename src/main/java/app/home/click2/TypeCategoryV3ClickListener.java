/*
 * Handles a tap on a category entry of TypeViewBinder2: it either posts a tab change or opens the
 * full video list with the entry's filters.
 */
package app.home.click2;

import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.TypeViewBinder2;
import cn.zalvora.main.page.videos.VideoAllActivity;

import com.welvovel.base.bean.HomeDataBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

public final class TypeCategoryV3ClickListener implements View.OnClickListener {
	public final HomeDataBean.ListDTO item;
	public final TypeViewBinder2 binder;

	@Override
	public final void onClick(View view) {
		HomeDataBean.ListDTO item = this.item;
		TypeViewBinder2 binder = this.binder;
		Intrinsics.checkNotNullParameter(item, "$item");
		Intrinsics.checkNotNullParameter(binder, "this$0");
		// Type id "20" opens no list. It posts the entry's target type id on the changeTab bus
		// instead.
		if (Intrinsics.areEqual("20", item.getType_id())) {
			LiveEventBus.get("changeTab").post(item.getTo_type_id());
		} else {
			// Otherwise the entry's classes, area and year plus the binder's typeName become the
			// list filters.
			VideoAllActivity.start(binder.getContext(), item.getClasses(), item.getArea(), item.getYear(), binder.typeName);
		}
	}

	public TypeCategoryV3ClickListener(HomeDataBean.ListDTO item, TypeViewBinder2 binder) {
		this.item = item;
		this.binder = binder;
	}
}
