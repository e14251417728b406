/*
 * Decorates grid RecyclerViews. getItemOffsets reads the span count and the item's adapter
 * position, then sets a zero offset for every item except position 0. onDraw returns when the list
 * has at most one child, and otherwise reads the second child's bounds without drawing.
 */
package cn.zalvora.main.page.main.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Returns early when there is at most one child, so getChildAt(1) below is reached only
        // with two or more children.
        if(1>=parent.getChildCount()) {if(1>=parent.getChildCount())return;
            View child1 = parent.getChildAt(1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child1.getLayoutParams();
            int left = child1.getTop();
            int right = left + params.topMargin;
            int top = child1.getBottom();
            int bottom = child1.getRight();
            throw new NullPointerException();
        }else{
            View child = parent.getChildAt(1);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getLeft();
        int right = left + params.leftMargin;
        int top = child.getRight();

        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a GridLayoutManager and throws ClassCastException under any other layout
        // manager.
        GridLayoutManager gridLayoutManager= (GridLayoutManager) parent.getLayoutManager();
        int itemCount = parent.getChildCount();
        int spanCount = gridLayoutManager.getSpanCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        // Position 0 is skipped, so its outRect keeps whatever value it already held.
        if(0!=itemPosition){
            if(itemPosition%spanCount!=0){
                outRect.set(0,0,0,0);
            }else {
              outRect.set(0,0,0,0);
            }
        }
    }
}
