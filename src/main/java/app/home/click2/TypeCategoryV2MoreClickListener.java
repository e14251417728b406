/*
 * Loads the next page for a category entry when its "more" control is tapped. It first advances
 * the entry's own page index, then asks the binder to fill one of two adapters. Both adapters are
 * reached through shared references and read at click time.
 */
package app.home.click2;

import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.TypeViewBinder2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.HomeDataBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TypeCategoryV2MoreClickListener implements View.OnClickListener {
	public final HomeDataBean.ListDTO item;
	public final TypeViewBinder2 binder;
	/**
	 * adapterRef serves the entry at position 0, and adapterRef2 serves every other position.
	 */
	public final ObjectRef adapterRef;
	public final ObjectRef adapterRef2;

	@Override
	public final void onClick(View view) {
		final HomeDataBean.ListDTO item = this.item;
		TypeViewBinder2 binder = this.binder;
		ObjectRef adapterRef = this.adapterRef;
		ObjectRef adapterRef2 = this.adapterRef2;
		Intrinsics.checkNotNullParameter(item, "$item");
		Intrinsics.checkNotNullParameter(binder, "this$0");
		Intrinsics.checkNotNullParameter(adapterRef, "$myAdapter2");
		Intrinsics.checkNotNullParameter(adapterRef2, "$myAdapter");
		// The index is advanced before loadPage runs, so loadPage receives the updated value from
		// getIndex. Each tap therefore moves the stored index on, even when loading fails.
		item.addIndex();
		// the item's position decides which of the two adapters gets the next page
		if (item.getPosition() == 0) {
			binder.loadPage(item.getList(), item.getIndex(), (BaseQuickAdapter)adapterRef.element);
		} else {
			binder.loadPage(item.getList(), item.getIndex(), (BaseQuickAdapter)adapterRef2.element);
		}
	}

	public TypeCategoryV2MoreClickListener(HomeDataBean.ListDTO item, TypeViewBinder2 binder, ObjectRef adapterRef, ObjectRef adapterRef2) {
		this.item = item;
		this.binder = binder;
		this.adapterRef = adapterRef;
		this.adapterRef2 = adapterRef2;
	}
}
