/*
 * Draws divider drawables around RecyclerView items and reserves space for them. getItemOffsets
 * adds a gap before every item except the first: above it for vertical orientation, or to its left
 * for horizontal, sized by the drawable's intrinsic height or width. onDrawOver then paints the
 * drawable over the items, in a strip left of each visible child and in a strip above it. With no
 * drawable, both steps do nothing.
 */
package com.zalvora.video.download;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable mDrawable;
    /**
     * Public and vertical by default; it only chooses which offset getItemOffsets sets.
     */
    public int orientation = RecyclerView.VERTICAL;

    public GridItemDecoration(Context context, int resID) {
        Resources res = context.getResources();
        mDrawable = res.getDrawable(resID);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDrawable == null) {
            return;
        }

        int childCount = parent.getChildCount();
        int parentWidth = parent.getWidth();

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams layPar = (RecyclerView.LayoutParams) childView.getLayoutParams();

            int left = parent.getPaddingLeft()  + childView.getPaddingLeft();
            int topEdge = childView.getTop() - layPar.topMargin;
            // The horizontal strip ends at the child's top minus its top margin and is as tall as
            // the drawable: top 100, margin 0 and height 2 give 98 to 100.
            int topStart = topEdge - mDrawable.getIntrinsicHeight();

            int top = childView.getTop() + layPar.topMargin;
            int bottom = childView.getBottom() + layPar.bottomMargin;
            int right = childView.getLeft() - layPar.leftMargin;
            // The vertical strip ends at the child's left minus its left margin and is as wide as
            // the drawable.
            int leftStart = right - mDrawable.getIntrinsicWidth();

            //垂直
            mDrawable.setBounds(leftStart, top, right, bottom);
            mDrawable.draw(c);

            //水平
            mDrawable.setBounds(left, topStart, parentWidth, topEdge);
            mDrawable.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDrawable == null) {
            return;
        }
        //设置item的itemView的左或上偏移。在parent的Canvas上会移位绘制
        int position = parent.getChildLayoutPosition(view);
        // Positions below 1 cover the first item and RecyclerView.NO_POSITION (-1), and neither
        // gets an offset.
        if (position < 1){
            return;
        }

        if (orientation == RecyclerView.VERTICAL) {
            //垂直
            outRect.top = mDrawable.getIntrinsicHeight();
        } else if (orientation == RecyclerView.HORIZONTAL) {
            //水平
            outRect.left = mDrawable.getIntrinsicWidth();
        }
    }
}
