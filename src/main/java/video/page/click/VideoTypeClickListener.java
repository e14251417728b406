/*
 * Switches the selected type in one row of category entries. A tap on an entry other than the
 * adapter's selectedType stores the new value in both the adapter and the bean. It then tells the
 * binder's listener the row's typeId and the chosen type, and redraws the row. A tap on the entry
 * that is already selected does nothing.
 */
package video.page.click;

import android.view.View;

import cn.zalvora.main.page.videos.viewbinder.VideoAllTypeViewBinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.VideoAllTypeBean;

import kotlin.jvm.internal.Intrinsics;

/*
 * 分类点击
 */
public final class VideoTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VideoAllTypeViewBinder.MyAdapter typeAdapter;
    public final VideoAllTypeBean item;
    public final VideoAllTypeViewBinder binder;

    public VideoTypeClickListener(VideoAllTypeViewBinder.MyAdapter adapter, VideoAllTypeBean videoAllTypeBean, VideoAllTypeViewBinder videoAllTypeViewBinder) {
        typeAdapter = adapter;
        item = videoAllTypeBean;
        binder = videoAllTypeViewBinder;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoAllTypeViewBinder.MyAdapter adapterClick = typeAdapter;
        VideoAllTypeBean videoAllTypeBean = item;
        VideoAllTypeViewBinder videoAllTypeViewBinderClick = binder;

        // areEqual is null-safe. For example, with typeList ["All", "Action", "Drama"] and "All"
        // selected, tapping position 2 selects "Drama" and calls onTypeSelected(typeId, "Drama");
        // tapping position 2 again changes nothing.
        if (!Intrinsics.areEqual(adapterClick.selectedType, videoAllTypeBean.getTypeList().get(position))) {
            Object obj = videoAllTypeBean.getTypeList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "item.typeList[position]");
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            adapterClick.selectedType = str;
            videoAllTypeBean.setType(str);
            // The listener is read from the binder at tap time, not when this handler was built.
            VideoAllTypeViewBinder.OnTypeSelectListener onTypeSelectListener = videoAllTypeViewBinderClick.listener;
            int typeId = videoAllTypeBean.getTypeId();
            Object obj2 = videoAllTypeBean.getTypeList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj2, "item.typeList[position]");
            onTypeSelectListener.onTypeSelected(typeId, (String) obj2);
            // A full refresh redraws both the previously selected entry and the new one.
            adapterClick.notifyDataSetChanged();
        }
    }
}
