/*
 * Applies each page of ShortPlayBean results to an EllaTiaItemFragment. It turns off load-more on
 * the last page, then replaces or appends the list, and then ends both the refresh and the
 * load-more on the srl_playletchild layout.
 */
package app.ellatia.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.ellatia.EllaTiaItemFragment;

import com.welvovel.base.bean.ShortPlayBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class EllatiaListObserver implements Observer {

	public final EllaTiaItemFragment fragment;

	public EllatiaListObserver(EllaTiaItemFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onChanged(Object obj) {
		EllaTiaItemFragment fragment = this.fragment;
		ShortPlayBean bean = (ShortPlayBean) obj;
		if (bean != null) {
			int pagecount = bean.getPagecount();
			String page = bean.getPage();
			// The page number arrives as a string, so it is parsed before the comparison; a
			// non-numeric value throws NumberFormatException.
			int parseInt = Integer.parseInt(page);
			// last page reached
			if (pagecount == parseInt) {
				View view = fragment.getView();
				((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.srl_playletchild))).setEnableLoadMore(false);
			}
			// A fragment.page of 1 means a fresh load, so the list is replaced; any later page is
			// appended. Example: pagecount 3 with page "3" disables load-more, and then the third
			// page's items are appended.
			if (fragment.page == 1)
				fragment.adapter.setNewData(bean.getList());
			else
				fragment.adapter.addData(bean.getList());
			// Both indicators are finished whichever gesture started the request, so neither
			// spinner stays on screen.
			View refreshView = fragment.getView();
			((SmartRefreshLayout) (refreshView == null ? null : refreshView.findViewById(R.id.srl_playletchild))).finishLoadMore();
			View loadMoreView = fragment.getView();
			((SmartRefreshLayout) (loadMoreView == null ? null : loadMoreView.findViewById(R.id.srl_playletchild))).finishRefresh();
		}
	}
}
