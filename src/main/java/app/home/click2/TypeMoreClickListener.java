/*
 * Loads the next page for a TypeViewBinder category entry when its "more" control is tapped. It
 * advances the entry's page index and passes the list, the new index and the shared adapter to the
 * binder.
 */
package app.home.click2;

import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.TypeViewBinder;

import com.welvovel.base.bean.HomeDataBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TypeMoreClickListener implements View.OnClickListener {
	public final HomeDataBean.ListDTO item;
	public final TypeViewBinder binder;
	public final ObjectRef adapterRef;

	@Override
	public final void onClick(View view) {
		final HomeDataBean.ListDTO item = this.item;
		TypeViewBinder binder = this.binder;
		ObjectRef adapterRef = this.adapterRef;
		Intrinsics.checkNotNullParameter(item, "$item");
		Intrinsics.checkNotNullParameter(binder, "this$0");
		Intrinsics.checkNotNullParameter(adapterRef, "$myAdapter");
		// The index must move before loadPage, because loadPage receives the updated value from
		// getIndex. Every tap advances it once.
		item.addIndex();
		// The adapter is read from the shared holder now, so it must be set before the first tap.
		binder.loadPage(item.getList(), item.getIndex(), (TypeViewBinder.MyAdapter)adapterRef.element);
	}

	public TypeMoreClickListener(HomeDataBean.ListDTO item, TypeViewBinder binder, ObjectRef adapterRef) {
		this.item = item;
		this.binder = binder;
		this.adapterRef = adapterRef;
	}
}
