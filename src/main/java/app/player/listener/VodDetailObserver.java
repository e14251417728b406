/*
 * Fills the NewVideoDetailFragment detail header from each posted VodBean: update hint, name,
 * score, a year, type and area line, a section label with update text, template text, and a
 * horizontal episode list backed by a new SelectionAdapter. The header work runs only while
 * changeSourceView is set. The recommend list is refreshed from getAbout for every value. Each
 * header view is read from a fragment field, and a missing one throws
 * UninitializedPropertyAccessException, so those views must be bound before the first value
 * arrives.
 */
package app.player.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.NewVideoDetailFragment;
import com.welvovel.base.bean.VodBean;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the detail header and the episode list from the loaded video.
 */
public final class VodDetailObserver implements Observer {

    /**
     * The fragment whose views, adapters and context are used.
     */
    private final NewVideoDetailFragment this$0;

    public VodDetailObserver(NewVideoDetailFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onChanged(Object it) {

        // A null value throws a NullPointerException at the first getter, whether in the header
        // block or at getAbout below.
        VodBean vodBean = (VodBean)it;
        // When changeSourceView is null the whole header block is skipped and only the recommend
        // list at the end is updated.
        if (this$0.changeSourceView != null)
        {
            final ImageView imageView = this$0.hintView;
            if (imageView != null) {
                // An update_tip of 0 hides the hint; any other value shows it.
                imageView.setVisibility(vodBean.getUpdate_tip() == 0 ? View.GONE : View.VISIBLE);
                final TextView textView = this$0.vodNameView;
                if (textView != null) {
                    textView.setText(vodBean.getVod_name());
                    final TextView textView2 = this$0.scoreView;
                    if (textView2 != null) {
                        // The score is followed by a fixed suffix, so a score of 8.5 shows as 8.5
                        // with the suffix directly after it.
                        textView2.setText(vodBean.getVod_score() + "分");
                        final TextView textView3 = this$0.introView;
                        if (textView3 != null) {
                            // Joins year, type name and area with " | "; a null field shows as the
                            // text "null" through StringBuilder.append.
                            StringBuilder sb = new StringBuilder();
                            sb.append(vodBean.getVod_year());
                            sb.append(" | ");
                            VodBean.TypeBean type = vodBean.getType();
                            // getType must not be null, or checkNotNull throws before introView
                            // gets any text.
                            Intrinsics.checkNotNull(type);
                            sb.append(type.getType_name());
                            sb.append(" | ");
                            sb.append(vodBean.getVod_area());
                            textView3.setText(sb.toString());
                            // type_id 1 gets a fixed label, a non-clickable label and hidden
                            // update text. Every other type_id gets another label, a click
                            // listener and the remarks.
                            if (vodBean.getType_id() == 1) {
                                final TextView textView4 = this$0.allSectionView;
                                if (textView4 != null) {
                                    textView4.setText("电影");
                                    final TextView textView5 = this$0.allSectionView;
                                    if (textView5 != null) {
                                        textView5.setClickable(false);
                                        final TextView textView6 = this$0.currentUpdateView;
                                        if (textView6 != null) {
                                            textView6.setVisibility(View.GONE);
                                        } else {
                                            // Each else branch like this one throws as a Kotlin
                                            // lateinit read would, naming the view field that was
                                            // not assigned.
                                            throw new UninitializedPropertyAccessException("lateinit property tv_current_update has not been initialized");
                                        }
                                    } else {
                                        throw new UninitializedPropertyAccessException("lateinit property tv_all_section has not been initialized");
                                    }
                                } else {
                                    throw new UninitializedPropertyAccessException("lateinit property tv_all_section has not been initialized");
                                }
                            } else {
                                final TextView textView7 = this$0.allSectionView;
                                if (textView7 != null) {
                                    textView7.setText("剧集");
                                    final TextView textView8 = this$0.allSectionView;
                                    if (textView8 != null) {
                                        // setOnClickListener also makes the view clickable again,
                                        // which reverses a setClickable(false) left by an earlier
                                        // value whose type_id was 1.
                                        textView8.setOnClickListener(EmptyClickListener.INSTANCE);
                                        final TextView textView9 = this$0.currentUpdateView;
                                        if (textView9 != null) {
                                            textView9.setVisibility(View.VISIBLE);
                                            final TextView textView10 = this$0.currentUpdateView;
                                            if (textView10 != null) {
                                                // Remarks are shown with one trailing space.
                                                textView10.setText(vodBean.getVod_remarks() + " ");
                                            } else {
                                                throw new UninitializedPropertyAccessException("lateinit property tv_current_update has not been initialized");
                                            }
                                        } else {
                                            throw new UninitializedPropertyAccessException("lateinit property tv_current_update has not been initialized");
                                        }
                                    } else {
                                        throw new UninitializedPropertyAccessException("lateinit property tv_all_section has not been initialized");
                                    }
                                } else {
                                    throw new UninitializedPropertyAccessException("lateinit property tv_all_section has not been initialized");
                                }
                            }
                            // An empty or null vod_tpl leaves whatever text tv_vod_tpl already
                            // had.
                            if (!TextUtils.isEmpty(vodBean.getVod_tpl())) {
                                final TextView textView11 = this$0.vodTplView;
                                if (textView11 != null) {
                                    textView11.setText(vodBean.getVod_tpl());
                                } else {
                                    throw new UninitializedPropertyAccessException("lateinit property tv_vod_tpl has not been initialized");
                                }
                            }
                            final RecyclerView recyclerView = this$0.sectionList;
                            if (recyclerView != null) {
                                // A new layout manager and a new adapter are created for every
                                // value, so the list state from the previous value is discarded.
                                final LinearLayoutManager layoutManager =
                                        new LinearLayoutManager(this$0.getMContext());
                                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so episodes
                                // scroll sideways.
                                layoutManager.setOrientation(0);
                                recyclerView.setLayoutManager(layoutManager);
                                NewVideoDetailFragment.SelectionAdapter adapter = new NewVideoDetailFragment.SelectionAdapter(vodBean.getType_id());
                                // The new adapter is stored in selectionAdapter, and that field is
                                // what setAdapter receives below.
                                this$0.selectionAdapter = adapter;
                                if (adapter != null) {
                                    // Taps on episode items are handled by a
                                    // PlaylistItemClickListener bound to this fragment.
                                    adapter.setOnItemClickListener(new PlaylistItemClickListener(this$0));
                                    final RecyclerView recyclerView2 = this$0.sectionList;
                                    if (recyclerView2 != null) {
                                        recyclerView2.setAdapter(this$0.selectionAdapter);
                                    } else {
                                        throw new UninitializedPropertyAccessException("lateinit property rv_section has not been initialized");
                                    }
                                }
                            } else {
                                // Thrown when rv_section has not been assigned; no layout manager
                                // or adapter is set in that case.
                                throw new UninitializedPropertyAccessException("lateinit property rv_section has not been initialized");
                            }
                        } else {
                            throw new UninitializedPropertyAccessException("lateinit property tv_intro has not been initialized");
                        }
                    } else {
                        throw new UninitializedPropertyAccessException("lateinit property tv_score has not been initialized");
                    }
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property tv_vodname has not been initialized");
                }
            } else {
                throw new UninitializedPropertyAccessException("lateinit property iv_hint has not been initialized");
            }
        }
        // Runs for every value, even when the header block is skipped, and passes getAbout to the
        // recommend adapter's setNewData.
        this$0.getRecommendAdapter().setNewData(vodBean.getAbout());
    }
}
