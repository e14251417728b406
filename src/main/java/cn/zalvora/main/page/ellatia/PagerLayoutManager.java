/*
 * Linear layout manager that snaps one item per page through a PagerSnapHelper and reports page
 * events to an ItemActionListener. When attached to a RecyclerView, it installs the snap helper
 * and a child attach/detach listener. Each scroll call records its delta, so a detaching child can
 * be reported with the scroll direction. When scrolling goes idle, the snapped view's position is
 * reported along with whether it is the last item. pageListener is a public field, and each
 * callback does nothing while it is null.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ellatia.listener.ItemActionListener;

public class PagerLayoutManager extends LinearLayoutManager {
    /**
     * Last dx or dy passed to a scroll call. A value of 0 or more counts as forward for detach
     * reports, a negative value as backward.
     */
    public int scrollDelta;

    public RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Reported only when exactly one child is attached, that is, when a single page is
            // laid out.
            if(pageListener!=null && getChildCount()==1){
                pageListener.onItemClicked(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            // A child detached during a forward or zero scroll is reported with true, a backward
            // one with false. For example, dy = 12 gives true and dy = -12 gives false.
            if(scrollDelta>=0){
                if(pageListener!=null){
                    pageListener.onItemSelected(true,getPosition(view),view);
                }
            }else if(pageListener!=null){
                pageListener.onItemSelected(false,getPosition(view),view);
            }

        }
    };

    public RecyclerView recyclerView;
    public ItemActionListener pageListener;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    public PagerLayoutManager(Context context, @RecyclerView.Orientation int orientation) {
        super(context, orientation, false);

    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        // Removing before adding prevents a second registration if this manager is attached to a
        // RecyclerView again.
        recyclerView.removeOnChildAttachStateChangeListener(attachStateListener);
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

    }

    @Override
    public void onScrollStateChanged(int state) {
        View snapView;
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                snapView = snapHelper.findSnapView(this);
                if (snapView == null) {
                    return;
                }
                itemDragging(snapView);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                snapView = snapHelper.findSnapView(this);
                if (snapView == null) {
                    return;
                }
                getPosition(snapView);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                snapView = snapHelper.findSnapView(this);
                if (snapView == null) {
                    return;
                }
                // The snapped page's position is taken only once scrolling is idle. itemSelected
                // then reports it only if exactly one child is attached.
                int position = getPosition(snapView);
                itemSelected(snapView, position);
                break;
        }
    }

    private void itemDragging(@NonNull View snapView) {
        getPosition(snapView);
    }


    private void itemSelected(@NonNull View snapView, int position) {
        if (pageListener != null && getChildCount() == 1) {
            // The second argument is true only for the final adapter item: with 10 items, only
            // position 9.
            pageListener.onItemStateChanged(position, position == getItemCount()-1, snapView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before delegating, so the sign is available when a child detaches during this
        // scroll.
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

}
