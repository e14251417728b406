/*
 * Applies each page of video data from the activity's LiveData to its two lists. On page 1 it
 * builds or refreshes five filter rows from the comma-separated strings in the response's
 * type_extend. It also empties the video list. On every page it numbers the items, keeps a running
 * count in adInterval and may slot an empty ad item in. Then it appends the items and notifies the
 * adapter. It reads and writes the activity's page, filter values, filter beans, itemList,
 * listData and adInterval directly.
 */
package app.video.all.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.videos.VideoAllActivity;

import com.welvovel.base.bean.VideoAllBean;
import com.welvovel.base.bean.VideoAllTypeBean;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoAllActivityDataObserver implements Observer<VideoAllBean> {
    public final VideoAllActivity activity;

    public VideoAllActivityDataObserver(VideoAllActivity videoAllActivity) {
        this.activity = videoAllActivity;
    }

    /**
     * A null value is ignored entirely, so no list or adapter changes.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(VideoAllBean data) {
        VideoAllActivity videoAllActivity = this.activity;
        VideoAllBean bean = data;
        int defaultTypeIndex = VideoAllActivity.defaultTypeIndex;
        Intrinsics.checkNotNullParameter(videoAllActivity, "this$0");
        if (bean != null) {
            // Only the first page rebuilds the filter rows; later pages only append videos.
            if (videoAllActivity.page == 1) {
                VideoAllBean.ClassesBean.TypeExtendBean type_extend = bean.getClasses().getType_extend();
                ArrayList stateList = new ArrayList<>();
                ArrayList classesList = new ArrayList<>();
                ArrayList areaList = new ArrayList<>();
                ArrayList yearList = new ArrayList<>();
                ArrayList versionList = new ArrayList<>();
                classesList.add("全部");
                areaList.add("全部");
                yearList.add("全部");
                versionList.add("全部");
                // Kotlin's split on "," with limit 0 keeps empty pieces. For example "A,B" gives
                // ["A","B"], and an empty string gives [""]. Every list except stateList starts
                // with a "全部" entry, so classesList becomes ["全部","A","B"].
                stateList.addAll(StringsKt.split(type_extend.getState(), new String[]{","}, false, 0));
                classesList.addAll(StringsKt.split(type_extend.getClasses(), new String[]{","}, false, 0));
                areaList.addAll(StringsKt.split(type_extend.getArea(), new String[]{","}, false, 0));
                yearList.addAll(StringsKt.split(type_extend.getYear(), new String[]{","}, false, 0));
                versionList.addAll(StringsKt.split(type_extend.getVersion(), new String[]{","}, false, 0));
                VideoAllTypeBean areaType = videoAllActivity.areaTypeBean;
                // On the first response the five beans are created with indexes 0 to 4, each
                // holding one list and the current selection for it. They are added to itemList in
                // index order.
                if (areaType == null) {
                    videoAllActivity.areaTypeBean = new VideoAllTypeBean(0, stateList, videoAllActivity.typeTitle);
                    videoAllActivity.yearTypeBean = new VideoAllTypeBean(1, classesList, videoAllActivity.categoryFilter);
                    videoAllActivity.csTypeBean = new VideoAllTypeBean(2, areaList, videoAllActivity.areaFilter);
                    videoAllActivity.typeTitleBean = new VideoAllTypeBean(3, yearList, videoAllActivity.yearFilter);
                    videoAllActivity.versionTypeBean = new VideoAllTypeBean(4, versionList, videoAllActivity.versionFilter);
                    // In meiOsHanMode beans 0 and 2 are still created and kept up to date, but
                    // they are left out of itemList, so only three rows show.
                    if (!videoAllActivity.meiOsHanMode) {
                        ArrayList<Object> itemList = videoAllActivity.itemList;
                        VideoAllTypeBean newAreaType = videoAllActivity.areaTypeBean;
                        Intrinsics.checkNotNull(newAreaType);
                        itemList.add(newAreaType);
                    }
                    ArrayList<Object> itemList2 = videoAllActivity.itemList;
                    VideoAllTypeBean newYearType = videoAllActivity.yearTypeBean;
                    Intrinsics.checkNotNull(newYearType);
                    itemList2.add(newYearType);
                    if (!videoAllActivity.meiOsHanMode) {
                        ArrayList<Object> itemList3 = videoAllActivity.itemList;
                        VideoAllTypeBean newCsType = videoAllActivity.csTypeBean;
                        Intrinsics.checkNotNull(newCsType);
                        itemList3.add(newCsType);
                    }
                    ArrayList<Object> itemList4 = videoAllActivity.itemList;
                    VideoAllTypeBean newTypeTitleType = videoAllActivity.typeTitleBean;
                    Intrinsics.checkNotNull(newTypeTitleType);
                    itemList4.add(newTypeTitleType);
                    ArrayList<Object> itemList5 = videoAllActivity.itemList;
                    VideoAllTypeBean newVersionType = videoAllActivity.versionTypeBean;
                    Intrinsics.checkNotNull(newVersionType);
                    itemList5.add(newVersionType);
                } else {
                    // On later first-page loads the same bean objects are reused. Their selection
                    // is reset from the activity's filter fields so they stay the instances
                    // already held in itemList, and nothing is added to it twice.
                    areaType.setType(videoAllActivity.typeTitle);
                    VideoAllTypeBean yearType = videoAllActivity.yearTypeBean;
                    if (yearType != null) {
                        yearType.setType(videoAllActivity.categoryFilter);
                    }
                    VideoAllTypeBean csType = videoAllActivity.csTypeBean;
                    if (csType != null) {
                        csType.setType(videoAllActivity.areaFilter);
                    }
                    VideoAllTypeBean typeTitleType = videoAllActivity.typeTitleBean;
                    if (typeTitleType != null) {
                        typeTitleType.setType(videoAllActivity.yearFilter);
                    }
                    VideoAllTypeBean versionType = videoAllActivity.versionTypeBean;
                    if (versionType != null) {
                        versionType.setType(videoAllActivity.versionFilter);
                    }
                    // Each bean's list is cleared and refilled in place rather than replaced, so
                    // anything that holds the list reference sees the new options.
                    VideoAllTypeBean areaToClear = videoAllActivity.areaTypeBean;
                    if (areaToClear != null) {
                        ArrayList<String> typeList = areaToClear.getTypeList();
                        if (typeList != null) {
                            typeList.clear();
                        }
                    }
                    VideoAllTypeBean areaToFill = videoAllActivity.areaTypeBean;
                    if (areaToFill != null) {
                        ArrayList<String> typeList2 = areaToFill.getTypeList();
                        if (typeList2 != null) {
                            typeList2.addAll(stateList);
                        }
                    }
                    VideoAllTypeBean yearToClear = videoAllActivity.yearTypeBean;
                    if (yearToClear != null) {
                        ArrayList<String> typeList3 = yearToClear.getTypeList();
                        if (typeList3 != null) {
                            typeList3.clear();
                        }
                    }
                    VideoAllTypeBean yearToFill = videoAllActivity.yearTypeBean;
                    if (yearToFill != null) {
                        ArrayList<String> typeList4 = yearToFill.getTypeList();
                        if (typeList4 != null) {
                            typeList4.addAll(classesList);
                        }
                    }
                    VideoAllTypeBean csToClear = videoAllActivity.csTypeBean;
                    if (csToClear != null) {
                        ArrayList<String> typeList5 = csToClear.getTypeList();
                        if (typeList5 != null) {
                            typeList5.clear();
                        }
                    }
                    VideoAllTypeBean csToFill = videoAllActivity.csTypeBean;
                    if (csToFill != null) {
                        ArrayList<String> typeList6 = csToFill.getTypeList();
                        if (typeList6 != null) {
                            typeList6.addAll(areaList);
                        }
                    }
                    VideoAllTypeBean typeTitleToClear = videoAllActivity.typeTitleBean;
                    if (typeTitleToClear != null) {
                        ArrayList<String> typeList7 = typeTitleToClear.getTypeList();
                        if (typeList7 != null) {
                            typeList7.clear();
                        }
                    }
                    VideoAllTypeBean typeTitleToFill = videoAllActivity.typeTitleBean;
                    if (typeTitleToFill != null) {
                        ArrayList<String> typeList8 = typeTitleToFill.getTypeList();
                        if (typeList8 != null) {
                            typeList8.addAll(yearList);
                        }
                    }
                    VideoAllTypeBean versionToClear = videoAllActivity.versionTypeBean;
                    if (versionToClear != null) {
                        ArrayList<String> typeList9 = versionToClear.getTypeList();
                        if (typeList9 != null) {
                            typeList9.clear();
                        }
                    }
                    VideoAllTypeBean versionToFill = videoAllActivity.versionTypeBean;
                    if (versionToFill != null) {
                        ArrayList<String> typeList10 = versionToFill.getTypeList();
                        if (typeList10 != null) {
                            typeList10.addAll(versionList);
                        }
                    }
                }
                // Clears old results before this page's items are appended below. The filter-row
                // adapter is redrawn because its beans may have changed.
                videoAllActivity.listData.clear();
                videoAllActivity.multiTypeAdapter.notifyDataSetChanged();
            }
            // Numbers items from 1 within the page, offset by the running total. For example, page
            // 1 with 15 items gets 1 to 15, and page 2 with 15 items gets 16 to 30.
            int index = 0;
            for (Object obj : bean.getList()) {
                int position = index + 1;
                // The index can only go negative after an int overflow, which the Kotlin helper
                // reports by throwing.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                VideoAllBean.ListBean listBean = (VideoAllBean.ListBean) obj;
                if (videoAllActivity.page == 1) {
                    listBean.setIndex(position);
                } else {
                    listBean.setIndex(videoAllActivity.adInterval + position);
                }
                index = position;
            }
            // The running total counts only items from the response. The ad placeholder is added
            // after this, so it does not shift later numbering.
            if (videoAllActivity.page == 1) {
                videoAllActivity.adInterval = bean.getList().size();
            } else {
                videoAllActivity.adInterval = bean.getList().size() + videoAllActivity.adInterval;
            }
            // The size before appending is the first new data position, which the later range
            // notification relies on.
            int size = videoAllActivity.listData.size();
            // a full page of 15 gets an empty item at position 12 as an ad slot
            if (!TextUtils.isEmpty(videoAllActivity.adUnitId) && bean.getList().size() == 15) {
                bean.getList().add(12, new VideoAllBean.ListBean());
            }
            videoAllActivity.listData.addAll(bean.getList());
            // Page 1 redraws everything; later pages report only the rows after the header and the
            // old rows as inserted.
            if (videoAllActivity.page == 1) {
                videoAllActivity.adapter.notifyDataSetChanged();
            } else {
                videoAllActivity.adapter.notifyItemRangeInserted(size + videoAllActivity.adapter.getHeaderLayoutCount(), bean.getList().size());
            }
        }
    }
}
