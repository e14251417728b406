/*
 * Applies each page of video data from the view model to the fragment's filter rows and video
 * list. On page 1 it builds or refreshes five filter beans, each from a comma-split type_extend
 * field, and clears the videos. It then numbers the items against a running adInterval and may add
 * an empty ad slot. It appends the items and notifies the video adapter. Finally it ends the
 * refresh layout's load-more state after every non-null update.
 */
package app.video.all.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.videos.VideoAllFragment;

import com.welvovel.base.bean.VideoAllBean;
import com.welvovel.base.bean.VideoAllTypeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoAllFragmentDataObserver implements Observer<VideoAllBean>{
    public final VideoAllFragment fragment;

    public VideoAllFragmentDataObserver(VideoAllFragment videoAllFragment) {
        this.fragment = videoAllFragment;
    }

    /**
     * A null value is ignored, so the load-more indicator is not finished in that case.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(VideoAllBean data) {
        VideoAllFragment videoAllFragment = this.fragment;
        VideoAllBean bean = data;
        int defaultIndex = VideoAllFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(videoAllFragment, "this$0");
        if (bean != null) {
            if (videoAllFragment.page == 1) {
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
                // Split keeps empty pieces: "A,B" gives ["A","B"] and an empty string gives [""].
                // All lists except stateList are prefixed with "全部".
                stateList.addAll(StringsKt.split(type_extend.getState(), new String[]{","}, false, 0));
                classesList.addAll(StringsKt.split(type_extend.getClasses(), new String[]{","}, false, 0));
                areaList.addAll(StringsKt.split(type_extend.getArea(), new String[]{","}, false, 0));
                yearList.addAll(StringsKt.split(type_extend.getYear(), new String[]{","}, false, 0));
                versionList.addAll(StringsKt.split(type_extend.getVersion(), new String[]{","}, false, 0));
                VideoAllTypeBean firstType = videoAllFragment.firstTypeBean;
                // The first response creates the beans with indexes 0 to 4 paired with category,
                // area, year, genre and sortOrder. All five are appended to typeItems in that
                // order, with no mode that hides any.
                if (firstType == null) {
                    videoAllFragment.firstTypeBean = new VideoAllTypeBean(0, stateList, videoAllFragment.category);
                    videoAllFragment.secondTypeBean = new VideoAllTypeBean(1, classesList, videoAllFragment.area);
                    videoAllFragment.thirdTypeBean = new VideoAllTypeBean(2, areaList, videoAllFragment.year);
                    videoAllFragment.fourthTypeBean = new VideoAllTypeBean(3, yearList, videoAllFragment.genre);
                    videoAllFragment.fifthTypeBean = new VideoAllTypeBean(4, versionList, videoAllFragment.sortOrder);
                    ArrayList<Object> typeItems = videoAllFragment.typeItems;
                    VideoAllTypeBean newFirstType = videoAllFragment.firstTypeBean;
                    Intrinsics.checkNotNull(newFirstType);
                    typeItems.add(newFirstType);
                    ArrayList<Object> typeItems2 = videoAllFragment.typeItems;
                    VideoAllTypeBean newSecondType = videoAllFragment.secondTypeBean;
                    Intrinsics.checkNotNull(newSecondType);
                    typeItems2.add(newSecondType);
                    ArrayList<Object> typeItems3 = videoAllFragment.typeItems;
                    VideoAllTypeBean newThirdType = videoAllFragment.thirdTypeBean;
                    Intrinsics.checkNotNull(newThirdType);
                    typeItems3.add(newThirdType);
                    ArrayList<Object> typeItems4 = videoAllFragment.typeItems;
                    VideoAllTypeBean newFourthType = videoAllFragment.fourthTypeBean;
                    Intrinsics.checkNotNull(newFourthType);
                    typeItems4.add(newFourthType);
                    ArrayList<Object> typeItems5 = videoAllFragment.typeItems;
                    VideoAllTypeBean newFifthType = videoAllFragment.fifthTypeBean;
                    Intrinsics.checkNotNull(newFifthType);
                    typeItems5.add(newFifthType);
                } else {
                    // Later first-page loads reuse the existing beans. They reset each selection
                    // and replace the option lists in place, so typeItems keeps the same objects
                    // and gains no duplicates.
                    firstType.setType(videoAllFragment.category);
                    VideoAllTypeBean secondType = videoAllFragment.secondTypeBean;
                    if (secondType != null) {
                        secondType.setType(videoAllFragment.area);
                    }
                    VideoAllTypeBean thirdType = videoAllFragment.thirdTypeBean;
                    if (thirdType != null) {
                        thirdType.setType(videoAllFragment.year);
                    }
                    VideoAllTypeBean fourthType = videoAllFragment.fourthTypeBean;
                    if (fourthType != null) {
                        fourthType.setType(videoAllFragment.genre);
                    }
                    VideoAllTypeBean fifthType = videoAllFragment.fifthTypeBean;
                    if (fifthType != null) {
                        fifthType.setType(videoAllFragment.sortOrder);
                    }
                    VideoAllTypeBean firstToClear = videoAllFragment.firstTypeBean;
                    if (firstToClear != null) {
                        ArrayList<String> typeList = firstToClear.getTypeList();
                        if (typeList != null) {
                            typeList.clear();
                        }
                    }
                    VideoAllTypeBean firstToFill = videoAllFragment.firstTypeBean;
                    if (firstToFill != null) {
                        ArrayList<String> typeList2 = firstToFill.getTypeList();
                        if (typeList2 != null) {
                            typeList2.addAll(stateList);
                        }
                    }
                    VideoAllTypeBean secondToClear = videoAllFragment.secondTypeBean;
                    if (secondToClear != null) {
                        ArrayList<String> typeList3 = secondToClear.getTypeList();
                        if (typeList3 != null) {
                            typeList3.clear();
                        }
                    }
                    VideoAllTypeBean secondToFill = videoAllFragment.secondTypeBean;
                    if (secondToFill != null) {
                        ArrayList<String> typeList4 = secondToFill.getTypeList();
                        if (typeList4 != null) {
                            typeList4.addAll(classesList);
                        }
                    }
                    VideoAllTypeBean thirdToClear = videoAllFragment.thirdTypeBean;
                    if (thirdToClear != null) {
                        ArrayList<String> typeList5 = thirdToClear.getTypeList();
                        if (typeList5 != null) {
                            typeList5.clear();
                        }
                    }
                    VideoAllTypeBean thirdToFill = videoAllFragment.thirdTypeBean;
                    if (thirdToFill != null) {
                        ArrayList<String> typeList6 = thirdToFill.getTypeList();
                        if (typeList6 != null) {
                            typeList6.addAll(areaList);
                        }
                    }
                    VideoAllTypeBean fourthToClear = videoAllFragment.fourthTypeBean;
                    if (fourthToClear != null) {
                        ArrayList<String> typeList7 = fourthToClear.getTypeList();
                        if (typeList7 != null) {
                            typeList7.clear();
                        }
                    }
                    VideoAllTypeBean fourthToFill = videoAllFragment.fourthTypeBean;
                    if (fourthToFill != null) {
                        ArrayList<String> typeList8 = fourthToFill.getTypeList();
                        if (typeList8 != null) {
                            typeList8.addAll(yearList);
                        }
                    }
                    VideoAllTypeBean fifthToClear = videoAllFragment.fifthTypeBean;
                    if (fifthToClear != null) {
                        ArrayList<String> typeList9 = fifthToClear.getTypeList();
                        if (typeList9 != null) {
                            typeList9.clear();
                        }
                    }
                    VideoAllTypeBean fifthToFill = videoAllFragment.fifthTypeBean;
                    if (fifthToFill != null) {
                        ArrayList<String> typeList10 = fifthToFill.getTypeList();
                        if (typeList10 != null) {
                            typeList10.addAll(versionList);
                        }
                    }
                }
                // Clears the old videos before appending below, and redraws the filter-row adapter
                // for the changed beans.
                videoAllFragment.videoList.clear();
                videoAllFragment.typeAdapter.notifyDataSetChanged();
            }
            // Items are numbered from 1 within the page plus the running total. For example, a
            // second page of 15 after a first of 15 gets 16 to 30.
            int index = 0;
            for (VideoAllBean.ListBean listBean : bean.getList()) {
                int position = index + 1;
                // Only reachable after int overflow of the index, in which case the Kotlin helper
                // throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (videoAllFragment.page == 1) {
                    listBean.setIndex(position);
                } else {
                    listBean.setIndex(videoAllFragment.adInterval + position);
                }
                index = position;
            }
            // The total is taken before the ad placeholder is inserted, so it counts response
            // items only.
            if (videoAllFragment.page == 1) {
                videoAllFragment.adInterval = bean.getList().size();
            } else {
                videoAllFragment.adInterval += bean.getList().size();
            }
            // The size before appending, plus the header count, gives the adapter position of the
            // first new row.
            int size = videoAllFragment.videoList.size();
            // a full page of 15 gets an empty item at position 12 as an ad slot
            if (!TextUtils.isEmpty(videoAllFragment.adUnitId) && bean.getList().size() == 15) {
                bean.getList().add(12, new VideoAllBean.ListBean());
            }
            videoAllFragment.videoList.addAll(bean.getList());
            if (videoAllFragment.page == 1) {
                videoAllFragment.videoAdapter.notifyDataSetChanged();
            } else {
                // On a full page with an ad unit set, the inserted count is 16: 15 items plus the
                // placeholder at 12. With 20 existing rows and 1 header, the range starts at 21.
                videoAllFragment.videoAdapter.notifyItemRangeInserted(size + videoAllFragment.videoAdapter.getHeaderLayoutCount(), bean.getList().size());
            }
            // Runs on every page, including page 1. It relies on the fragment still having its
            // view.
            View view = videoAllFragment.getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).finishLoadMore();
        }
    }
}
